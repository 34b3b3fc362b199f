/*
 * Side drawer fragment that wires the menu buttons, shows the user's portrait, nickname, fan and
 * follow counts, and tracks a message badge with per-kind unread counts. When the view is built it
 * registers two broadcast receivers and a ChangeNotifier observer, and it removes all of them in
 * onDestroyView. Once the view exists it loads the profile and the message count, and once the
 * activity exists it registers the push token. Network replies come back through listener objects
 * that write into the package-private fields. Tab clicks reach the host through SideBarListener,
 * and most clicks then close the drawer.
 */
package com.kk.poem.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import com.kk.poem.utils.ImageLoader2;
import analytics.Analytics;
import com.kk.poem.net.request.MessageCountRequest;
import com.kk.poem.net.request.MineInfoRequest;
import com.kk.poem.net.request.UmengTokenRequest;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.BaseBbsFragment;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.SelectableTextButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Side drawer menu. It holds the menu buttons, the user header and the message badge, and observes
 * ChangeNotifier so labels can switch between simplified and converted text.
 */
public class SideBarFragment extends BaseBbsFragment implements View.OnClickListener,Observer {
	private static final String TAG = "SideBarFragment";

	/**
	 * Tab ids passed to SideBarListener.onTabSelected: the poem id for the shici button, the BBS
	 * id for the chashe button.
	 */
	public static final int TAB_POEM = 1;
	public static final int TAB_BBS = 2;

	/**
	 * Paths appended to the forum base URL for the profile, message-count and push-token requests.
	 */
	private static final String MY_INFO_PATH = "api/profile/myInfo.do";
	private static final String MSG_INFO_PATH = "api/message/getMsgInfo.do";

	private static final String UMENG_TOKEN_PATH = "api/profile/setUmengToken.do";

	private SelectableTextButton readListBtn, downloadBtn,shiciBtn, chasheBtn, tishiBtn, eventBtn, settingBtn;

	private CircleImageView portraitView;
	/**
	 * Package-private so MineInfoListener can fill in the nickname, fans and follow text after the
	 * profile request.
	 */
	TextView nicknameView, fansView, focusView;

	/**
	 * Kept so unregisterReceivers can remove the same instances. The login one goes through the
	 * local broadcast manager and the message one through the activity.
	 */
	private LoginReceiver loginReceiver;
	private MessageReceiver messageReceiver;

	/**
	 * Set by the host. While it is null, clicks leave the drawer as it is.
	 */
	private DrawerLayout drawerLayout;

	/**
	 * Every menu button, not only the two tabs. selectButton uses it to clear the selection of all
	 * but one button.
	 */
	private ArrayList<SelectableTextButton> tabButtons = new ArrayList<SelectableTextButton>();

	// add for traditional chinese
	private ChineseConverter chineseConverter;

	/**
	 * Event page URL read from the online config. A null or empty value hides the event button.
	 */
	private String eventUrl;

	/**
	 * The host activity if it implements SideBarListener, otherwise null, and then tab clicks are
	 * not forwarded.
	 */
	private SideBarListener sideBarListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The converter is shared through the app context. A load failure is reported to analytics
		// without being rethrown, so the fragment keeps going.
		final Context appContext = getActivity().getApplicationContext();
		chineseConverter = ChineseConverter.getInstance(appContext);
		try {
			chineseConverter.load();
		} catch (IOException e) {
			// The top frame of a fresh Throwable is this method, which gives a file:line location
			// for the error report.
			StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
			Analytics.reportError(traceElement.getFileName() + ":" + traceElement.getLineNumber(), e.toString());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_side_bar, container,
				false);
		readListBtn = (SelectableTextButton) v.findViewById(R.id.side_bar_read_list_btn);
		downloadBtn = (SelectableTextButton) v.findViewById(R.id.side_bar_download_btn);
		// Assigned to the package-private field so MessageCountListener can show or hide its
		// badge.
		messageBtn=(SelectableTextButton) v.findViewById(R.id.side_bar_message_btn);
		shiciBtn = (SelectableTextButton) v.findViewById(R.id.side_bar_shici_btn);
		chasheBtn = (SelectableTextButton) v.findViewById(R.id.side_bar_chashe_btn);
		tishiBtn = (SelectableTextButton) v.findViewById(R.id.side_bar_tishi_btn);
		eventBtn = (SelectableTextButton) v.findViewById(R.id.side_bar_event_btn);
		settingBtn = (SelectableTextButton) v.findViewById(R.id.side_bar_setting_btn);
		readListBtn.setOnClickListener(this);
		downloadBtn.setOnClickListener(this);
		messageBtn.setOnClickListener(this);
		shiciBtn.setOnClickListener(this);
		chasheBtn.setOnClickListener(this);
		tishiBtn.setOnClickListener(this);
		eventBtn.setOnClickListener(this);
		settingBtn.setOnClickListener(this);

		// the poem tab is selected by default
		shiciBtn.setSelectedState(true);

		// Cleared first because onCreateView can run again for the same fragment; otherwise the
		// old view's buttons would stay in the list.
		tabButtons.clear();
		tabButtons.add(readListBtn);
		tabButtons.add(downloadBtn);
		tabButtons.add(messageBtn);
		tabButtons.add(shiciBtn);
		tabButtons.add(chasheBtn);
		tabButtons.add(tishiBtn);
		tabButtons.add(eventBtn);
		tabButtons.add(settingBtn);

		portraitView = (CircleImageView) v.findViewById(R.id.side_bar_portrait);
		portraitView.setOnClickListener(this);
		nicknameView = (TextView) v.findViewById(R.id.side_bar_nickname);
		nicknameView.setOnClickListener(this);
		fansView = (TextView) v.findViewById(R.id.side_bar_fans);
		focusView = (TextView) v.findViewById(R.id.side_bar_focus);
		fansView.setOnClickListener(this);
		focusView.setOnClickListener(this);

		// Must be set before registerReceivers and before any request, since the receivers and the
		// reply listeners read it.
		accountManager = UserManager.getInstance(getActivity().getApplicationContext());

		registerReceivers();

		ChangeNotifier.getInstance().addObserver(this);

		FontUtil.applyFont(getActivity(), readListBtn.getTextView(),
				downloadBtn.getTextView(), messageBtn.getTextView(),shiciBtn.getTextView(),chasheBtn.getTextView(),tishiBtn.getTextView(),
				eventBtn.getTextView(),settingBtn.getTextView(), nicknameView, fansView, focusView);

		// Labels start in the form that matches the current language setting. Later switches
		// arrive through update.
		if (LanguageUtil.isTraditional(getActivity())) {
			updateMenuTexts(true);
		} else {
			updateMenuTexts(false);
		}

		// Must run before updateEventButton, which decides visibility from eventUrl.
		loadEventConfig();


		updateEventButton();

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The header is filled from stored user info first, then refreshed from the network. The
		// message count is requested even when logged out.
		updateUserHeader();
		loadUserInfo();
		loadMessageCount();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Hosts without the interface still work; tab clicks then only change the selection.
		if (activity instanceof SideBarListener) {
			sideBarListener = (SideBarListener) activity;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs the activity for contexts, which is why it waits until the activity is created.
		registerPushToken();
	}

	public void setDrawerLayout(DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
	}

	private void loadEventConfig() {
		// The lookup key joins the "event_" prefix with the app channel, so each channel reads its
		// own config value.
		String eventKey = "event_" + Analytics.getChannel(getContext());
		eventUrl = MobclickAgent.getConfigParams(getContext(), eventKey);
	}

	private void updateEventButton() {
		if (!TextUtils.isEmpty(eventUrl)) {
			eventBtn.setVisibility(View.VISIBLE);
		} else {
			eventBtn.setVisibility(View.GONE);
		}
	}

	private void updateUserHeader() {
		// Loads the stored portrait value as is, with the launcher icon as placeholder. The
		// nickname is set only when logged in; otherwise the layout's text stays.
		ImageLoader2.loadImage(getActivity().getApplicationContext(), accountManager.getUserInfo().getPortraitUrl(), portraitView,
						R.drawable.ic_launcher);

		if (accountManager.isLogined()) {
			nicknameView.setText(accountManager.getUserInfo().getNickname());
		}
	}

	private void registerPushToken() {
		PushAgent mPushAgent = PushAgent.getInstance(getActivity()
				.getApplicationContext());
		// Enables push if it is off, then sends the registration id only when one is already
		// available.
		if (!mPushAgent.isEnabled()) {
			mPushAgent.enable();
		}
		String umengToken = UmengRegistrar
				.getRegistrationId(getActivity().getApplicationContext());
		if (!TextUtils.isEmpty(umengToken)) {
			String url = "http://forum.example/" + UMENG_TOKEN_PATH;
			// Builds the query in order: first the token, then type=android. Every request in this
			// fragment carries the base fragment's requestTag.
			url = UrlBuilder.addParam(url, "umengToken", umengToken);
			url = UrlBuilder.addParam(url, "type", "android");
			UmengTokenRequest umengTokenRequest = new UmengTokenRequest(url, new UmengTokenSuccessListener(this),
					new UmengTokenErrorListener(this));
			umengTokenRequest.setTag(requestTag);
			umengTokenRequest.submit();
		}

	}

	private void loadUserInfo() {
		// Skipped when logged out. The reply goes to MineInfoListener, which may log out and reset
		// the header.
		if (accountManager.isLogined()){
			String url = "http://forum.example/" + MY_INFO_PATH;
			MineInfoRequest bbsMineInfoRequest = new MineInfoRequest(url,
					new MineInfoListener(this), new MineInfoErrorListener(this));
			// Caching is turned off so each call asks the server instead of reusing a stored
			// response.
			bbsMineInfoRequest.setShouldCache(false);
			bbsMineInfoRequest.setTag(requestTag);
			bbsMineInfoRequest.submit();
		}
	}

	private void loadMessageCount() {
		// No login check here, unlike loadUserInfo; the reply only updates the badge and the
		// counts.
		final String url = "http://forum.example/" + MSG_INFO_PATH;
		MessageCountRequest msgCountRequest= new MessageCountRequest(url,
				new MessageCountListener(this), new MessageCountErrorListener(this));

		msgCountRequest.setTag(requestTag);
		msgCountRequest.submit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.side_bar_portrait:
			case R.id.side_bar_nickname:
				// Opens the profile when logged in and the login screen otherwise; the analytics
				// event is sent in both cases.
				if (accountManager.isLogined()) {
					final Intent intent = new Intent(getActivity(),
							MineInfoActivity.class);
					startActivity(intent);
				} else {
					final Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				}
				Analytics.onEvent(getContext(), "bbs_main_portrait");
				break;
			// The fans and follow views pass list types 10 and 11 to BBSFriendRelateActivity. When
			// logged out they do nothing except close the drawer.
			case R.id.side_bar_fans:
				if (accountManager.isLogined()) {
					Intent intent = new Intent(getActivity(),
							BBSFriendRelateActivity.class);
					intent.putExtra("bbs_param_list_type", 10);
					startActivity(intent);
				}
				break;
			case R.id.side_bar_focus:
				if (accountManager.isLogined()) {
					final Intent intent = new Intent(getActivity(),
							BBSFriendRelateActivity.class);
					intent.putExtra("bbs_param_list_type", 11);
					startActivity(intent);
				}
				break;
			case R.id.side_bar_read_list_btn:
				// add statistics
				Analytics.onEvent(getContext(), "sidebar_readlist_click");
				startActivity(new Intent(getActivity(), PoemReadListActivity.class));
				break;
			case R.id.side_bar_download_btn:
				// add statistics
				Analytics.onEvent(getActivity().getApplicationContext(), "sidebar_audio_download_click");
				startActivity(new Intent(getActivity(), AudioDownloadActivity.class));
				break;
			case R.id.side_bar_message_btn:
				if (!accountManager.isLogined()) {
					// the drawer stays open while the login page is shown
					startLoginActivity();
					return;
				} else {
					// The counts are handed over and then zeroed. A second open before a new count
					// reply therefore passes zeros.
					messageBtn.hideBadge();
					Analytics.onEvent(getActivity(), "bbs_user_center_message_item");
					Intent intent = new Intent(getActivity(), MineMessageActivity.class);
					intent.putExtra("bbs_param_msg_comment_count", commentCount);
					intent.putExtra("bbs_param_msg_praise_count", praiseCount);
					intent.putExtra("bbs_param_msg_newfans_count", fansCount);
					intent.putExtra("bbs_param_msg_topic_notice_count", topicAuditCount);
					startActivity(intent);

					commentCount = 0;
					praiseCount = 0;
					fansCount = 0;
					topicAuditCount = 0;
				}
				break;
			case R.id.side_bar_shici_btn:
				// add statistics
				Analytics.onEvent(getActivity(), "sidebar_shici_click");
				// Selection is updated locally before the host is told, so it changes even without
				// a host.
				selectButton(shiciBtn);

				if (sideBarListener != null) {
					sideBarListener.onTabSelected(TAB_POEM);
				}
				break;
			case R.id.side_bar_chashe_btn:
				selectButton(chasheBtn);
				if (sideBarListener != null) {
					sideBarListener.onTabSelected(TAB_BBS);
				}
				Analytics.onEvent(getActivity().getApplicationContext(), "side_entrance_bbs");
				break;
			case R.id.side_bar_tishi_btn:
				// add statistics
				Analytics.onEvent(getActivity().getApplicationContext(), "make_poem_click");

				startActivity(new Intent(getActivity(), MakePoemTemplateActivity.class));
				break;
			case R.id.side_bar_event_btn:
				startActivity(new Intent(getActivity(), EventActivity.class)
						.putExtra("url", eventUrl));
				break;
			case R.id.side_bar_setting_btn:
				startActivity(new Intent(getActivity(), SettingActivity.class));
				break;
			default:
				break;
		}
		// Reached by every branch except the logged-out message click, including ids that match no
		// case.
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(Gravity.LEFT);
		}
	}

	/**
	 * Selects the given button and deselects every other entry in tabButtons. This includes
	 * non-tab buttons, so only one menu entry is shown as selected.
	 */
	private void selectButton(SelectableTextButton selected) {
		selected.setSelectedState(true);
		for (SelectableTextButton button : tabButtons) {
			if (!button.equals(selected)) {
				button.setSelectedState(false);
			}
		}
	}

	/**
	 * Runs on the login broadcast. It shows the stored portrait and nickname, then refreshes the
	 * profile and the message count from the server.
	 */
	private void onLoginSuccess() {
		updatePortrait(true);
		UserInfo user = accountManager.getUserInfo();
		if (user != null && !TextUtils.isEmpty(user.getNickname())) {
			nicknameView.setText(user.getNickname());
		}
		loadUserInfo();
		loadMessageCount();
	}

	/**
	 * Package-private so MineInfoListener can call it. It resets the nickname to the edit prompt
	 * and both counts to 0, but leaves the badge and unread counts as they are.
	 */
	final void onLogout() {
		updatePortrait(false);
		nicknameView.setText(R.string.bbs_edit_nickname);
		String fans = String.format(getString(R.string.bbs_mine_info_fans), 0);
		fansView.setText(fans);
		String foucs = String
				.format(getString(R.string.bbs_mine_info_focus), 0);
		focusView.setText(foucs);
	}

	private void updatePortrait(final boolean isLoggedIn) {
		if (isLoggedIn) {
			// The URL is resolved through ImageLoader2.getFullUrl here, whereas updateUserHeader
			// passes the stored portrait value directly.
			final String portraitUrl = ImageLoader2.getFullUrl(accountManager
					.getUserInfo().getPortraitUrl());
			ImageLoader2.loadImage(getActivity().getApplicationContext(), portraitUrl, portraitView,
							R.drawable.ic_launcher);
		} else {
			portraitView.setImageResource(R.drawable.ic_launcher);
		}
	}

	/**
	 * Loads the URL from the portrait-refresh broadcast exactly as given, without getFullUrl.
	 */
	private void loadPortrait(final String url) {
		ImageLoader2.loadImage(getActivity().getApplicationContext(), url, portraitView, R.drawable.ic_launcher);
	}

	/**
	 * Login, logout and portrait refresh use the app-local broadcast manager. New-message and
	 * authority actions are registered on the activity, so they also receive global broadcasts.
	 */
	private void registerReceivers() {
		final IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction("com.kk.poem.action.broadcast_bbs_login_success");
		loginFilter.addAction("com.kk.poem.action.broadcast_bbs_logout");
		loginFilter
				.addAction("com.kk.poem.action.broadcast_refresh_user_info_portrait");
		loginReceiver = new LoginReceiver();
		LocalBroadcastManager
				.getInstance(getActivity().getApplicationContext())
				.registerReceiver(loginReceiver, loginFilter);

		final IntentFilter msgFilter = new IntentFilter();
		msgFilter.addAction("com.kk.poem.action.broadcast_bbs_new_message");
		msgFilter.addAction("com.kk.poem.action.broadcast_bbs_user_with_authority");
		msgFilter.addAction("com.kk.poem.action.broadcast_bbs_user_without_authority");
		messageReceiver = new MessageReceiver();
		getActivity().registerReceiver(messageReceiver, msgFilter);
	}

	/**
	 * The null checks cover receivers that were never registered. Each receiver is removed through
	 * the same mechanism and context it was registered with.
	 */
	private void unregisterReceivers() {
		if (loginReceiver != null) {
			LocalBroadcastManager.getInstance(
					getActivity().getApplicationContext()).unregisterReceiver(
					loginReceiver);
		}
		if (messageReceiver != null) {
			getActivity().unregisterReceiver(messageReceiver);
		}
	}

	@Override
	public void update(Observable o, Object data) {
		FontUtil.applyFont(getActivity(), readListBtn.getTextView(),
				downloadBtn.getTextView(), this.messageBtn.getTextView(),shiciBtn.getTextView(),chasheBtn.getTextView(),
				tishiBtn.getTextView(), eventBtn.getTextView(),settingBtn.getTextView(), nicknameView, fansView, focusView);
		updateMenuTexts(((ChangeNotifier.NetworkState) data).getType() == 1);
	}

	/**
	 * Reads the eight menu labels from resources and, when bTr is true, passes each through the
	 * converter before setting it. The nickname and count views are never converted.
	 */
	private void updateMenuTexts(boolean bTr) {
		// add for traditional
		String readList = getString(R.string.slid_fav);
		String user_download = getString(R.string.user_download);
		String tv_user_message = getString(R.string.bbs_mine_message);
		String tv_poem_shici = getString(R.string.poem_shici);
		String tv_chashe = getString(R.string.chashe);
		String tv_tishi = getString(R.string.slide_make_poem);
		String tv_eventall = getString(R.string.slide_event);
		String tv_setting = getString(R.string.system_setting);
		if (bTr) {
			readList = chineseConverter.convert(readList);
			user_download = chineseConverter.convert(user_download);
			tv_user_message=chineseConverter.convert(tv_user_message);
			tv_poem_shici = chineseConverter.convert(tv_poem_shici);
			tv_chashe = chineseConverter.convert(tv_chashe);
			tv_tishi = chineseConverter.convert(tv_tishi);
			tv_eventall = chineseConverter.convert(tv_eventall);
			tv_setting = chineseConverter.convert(tv_setting);
		}
		readListBtn.setLabel(readList);
		downloadBtn.setLabel(user_download);
		messageBtn.setLabel(tv_user_message);
		shiciBtn.setLabel(tv_poem_shici);
		chasheBtn.setLabel(tv_chashe);
		tishiBtn.setLabel(tv_tishi);
		eventBtn.setLabel(tv_eventall);
		settingBtn.setLabel(tv_setting);
	}


	private class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// A new message refreshes the count only when logged in. Either authority change
			// refetches the profile, and loadUserInfo checks login itself.
			if (action.equals("com.kk.poem.action.broadcast_bbs_new_message")) {
				if (accountManager != null && accountManager.isLogined()) {
					loadMessageCount();
				}
			} else if (action.equals("com.kk.poem.action.broadcast_bbs_user_with_authority")
					|| action.equals("com.kk.poem.action.broadcast_bbs_user_without_authority")) {
				loadUserInfo();
			}
		}
	}

	private class LoginReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action.equals("com.kk.poem.action.broadcast_bbs_login_success")) {
				onLoginSuccess();
			} else if (action.equals("com.kk.poem.action.broadcast_bbs_logout")) {
				onLogout();
			} else if (action
					.equals("com.kk.poem.action.broadcast_refresh_user_info_portrait")) {
				// A portrait refresh without the image extra, or with an empty one, is ignored.
				final String url = intent
						.getStringExtra("bbs_param_image_key");
				if (!TextUtils.isEmpty(url)) {
					loadPortrait(url);
				}
			}
		}
	}

	/**
	 * Unread counts per kind, set by MessageCountListener and forwarded to MineMessageActivity
	 * when it opens, then zeroed.
	 */
	int commentCount;
	int praiseCount;
	int fansCount;
	int topicAuditCount;
	SelectableTextButton messageBtn;

	/**
	 * Shared with the listener classes. It is assigned in onCreateView, so it is null before that,
	 * which is why MessageReceiver checks it.
	 */
	UserManager accountManager;

	private void startLoginActivity() {
		final Intent intent = new Intent(getActivity(), LoginActivity.class);
		// The close flag goes to LoginActivity, and the activity starts it rather than the
		// fragment.
		intent.putExtra("bbs_param_login_close_flag", true);
		getActivity().startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes both receivers and the observer. If the view is created again, onCreateView
		// registers them anew.
		unregisterReceivers();

		ChangeNotifier.getInstance().deleteObserver(this);
	}

	/**
	 * Implemented by the host activity to switch the main content to TAB_POEM or TAB_BBS.
	 */
	public interface SideBarListener {
		void onTabSelected(int tabToSelect);
	}
}
