/*
 * Shows the profile header and a menu of account entries, switching views between a logged-in and
 * a logged-out layout. onCreateView loads the Chinese converter, reads the language choice, binds
 * views, registers a local broadcast receiver and builds the layout from cached user data.
 * onViewCreated then adds this fragment as a ChangeNotifier observer and, for a logged-in user,
 * fetches the profile and uploads the push token, while onResume refreshes the message badge. Both
 * Volley requests carry requestTag2, so onDestroyView can cancel them while also removing the
 * receiver and observer. Labels pass through ChineseConverter when traditional text is chosen.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import com.kk.poem.util.NetworkUtils;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.MessageCountRet;
import com.kk.poem.net.netbean.MineInfoRet;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.net.request.MessageCountRequest;
import com.kk.poem.net.request.MineInfoRequest;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.cache.UmengTokenCache;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MineInfoItemView;
import com.kk.poem.view.fragment.NetFragment;
import com.kk.poem.http.RequestQueueHolder;
import com.lizi.sync.SyncManager;
import com.trello.rxlifecycle3.android.FragmentEvent;

import analytics.Analytics;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the click listener for every clickable view and as an Observer of ChangeNotifier, whose
 * updates reapply fonts and the menu label language.
 */
public class MineMainFragment extends NetFragment implements View.OnClickListener, Observer {
	/**
	 * Tag attached to both Volley requests so onDestroyView can cancel whichever are still pending
	 * with a single cancelAll call.
	 */
	private Object requestTag2 = new Object();
	/**
	 * Sent as the bbs_param_list_type extra so BBSFriendRelateActivity knows whether to list fans
	 * (10) or followed users (11).
	 */
	public static final int LIST_TYPE_FANS = 10;
	public static final int LIST_TYPE_FOCUS = 11;
	/**
	 * The full URL is the base URL followed directly by this path, with no separator added in
	 * between.
	 */
	private static final String MY_INFO_PATH = "api/profile/myInfo.do";
	private static final String MSG_INFO_PATH = "api/message/getMsgInfo.do";

	private View infoLayout;
	private ImageView portraitView;
	private ImageView portraitHatView;
	private TextView nicknameText;
	private TextView kknumText;
	private TextView userDescText;
	private TextView userTagText;
	private TextView fansBtn;
	private TextView focusBtn;
	private MineInfoItemView favoriteBtn;
	private MineInfoItemView downloadBtn;
	private MineInfoItemView messageBtn;
	private MineInfoItemView topicBtn;
	private MineInfoItemView groupBtn;
	private MineInfoItemView poetryBtn;
	private MineInfoItemView recordBtn;
	private MineInfoItemView payBtn;
	private ImageView vipStatusView;
	private LinearLayout fansLayout;

	/**
	 * Kept so onDestroyView unregisters the same instance that registerLoginReceiver added.
	 */
	private UserInfoReceiver loginReceiver;

	/**
	 * Most recent counts from loadMessageCount; handed to the message screen on click and then
	 * cleared, so it is null until the next fetch succeeds.
	 */
	private MessageCountRet.MessageCount messageCount;
	private ChineseConverter chineseConverter;
	/**
	 * Chosen once in onCreateView; decides whether the fan, follow and description texts are
	 * converted to traditional characters.
	 */
	private boolean useTraditional;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_mine_main, container, false);
		chineseConverter = ChineseConverter.getInstance(getActivity());
		// Conversion tables are loaded before any label is built; if loading throws, the error is
		// reported and setup continues, so later convert calls run on whatever the converter
		// holds.
		try {
			chineseConverter.load();
		} catch (IOException e) {
			// Element 0 of a fresh stack trace is this statement in onCreateView, so the report
			// key is this file name and line.
			StackTraceElement trace = new Throwable().getStackTrace()[0];
			Analytics.reportError(trace.getFileName() + ":" + trace.getLineNumber(), e.toString());
		}
		// Read before initViews because the initial fan and follow labels depend on it.
		useTraditional = LanguageUtil.isTraditional(getActivity());
		initViews(rootView);
		// Registered before the first refresh so a login or logout broadcast arriving afterwards
		// updates the header.
		registerLoginReceiver();
		// Builds the header from cached user data only; fresh server values arrive later through
		// loadUserInfo.
		refreshLoginState();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes what onCreateView and onViewCreated set up (receiver, observer, pending requests)
		// so no callback touches the destroyed views.
		unregisterLoginReceiver();
		ChangeNotifier.getInstance().deleteObserver(this);
		RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
		if (requestQueue != null) {
			requestQueue.cancelAll(requestTag2);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The message badge is refreshed on every resume, but only for a logged-in user.
		if (isLogined3()) {
			loadMessageCount();
		}
		Analytics.onEvent(getActivity(), "bbs_usercenter");
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Added here and removed in onDestroyView, so the observer lives exactly as long as the
		// view.
		ChangeNotifier.getInstance().addObserver(this);
		if (isLogined3()) {
			loadUserInfo();
			reportUmengToken();
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		// Fonts are reapplied to the same text views that initViews styles.
		FontUtil.applyFont(getActivity(), nicknameText, kknumText, userDescText, userTagText,
			fansBtn, focusBtn, favoriteBtn.getItemTextView(), downloadBtn.getItemTextView(),
			messageBtn.getItemTextView(), topicBtn.getItemTextView(), groupBtn.getItemTextView(),
			poetryBtn.getItemTextView(), recordBtn.getItemTextView(), payBtn.getItemTextView());
		// The argument is cast without a check, so every notification sent to this observer must
		// carry a ChangeNotifier.NetworkState; a type of 1 selects traditional labels.
		ChangeNotifier.NetworkState newState = (ChangeNotifier.NetworkState) arg;
		// This local flag shadows the field, so only the menu labels change; fan, follow and
		// description texts keep using the field set in onCreateView.
		boolean useTraditional = (newState.getType() == 1);
		updateLabels(useTraditional);
	}

	/**
	 * Binds views, routes every click to onClick, hides the account-only entries until
	 * refreshLoginState decides, and shows fan and follow texts with a count of 0 until
	 * loadUserInfo supplies real numbers.
	 */
	private void initViews(View rootView) {
		infoLayout = rootView.findViewById(R.id.mine_info_layout);
		portraitView = (ImageView) rootView.findViewById(R.id.mine_info_portrait);
		portraitHatView = (ImageView) rootView.findViewById(R.id.mine_info_portrait_hat);
		nicknameText = (TextView) rootView.findViewById(R.id.mine_info_nickname);
		kknumText = (TextView) rootView.findViewById(R.id.mine_info_kknum_text);
		userDescText = (TextView) rootView.findViewById(R.id.mine_info_user_desc);
		userTagText = (TextView) rootView.findViewById(R.id.mine_info_user_tag);
		vipStatusView = (ImageView) rootView.findViewById(R.id.netuser_vip_status);
		nicknameText.setOnClickListener(this);
		portraitView.setOnClickListener(this);
		portraitHatView.setOnClickListener(this);

		favoriteBtn = (MineInfoItemView) rootView.findViewById(R.id.mine_favorite_btn);
		downloadBtn = (MineInfoItemView) rootView.findViewById(R.id.mine_download_btn);
		messageBtn = (MineInfoItemView) rootView.findViewById(R.id.mine_message_btn);
		topicBtn = (MineInfoItemView) rootView.findViewById(R.id.mine_topic_btn);
		groupBtn = (MineInfoItemView) rootView.findViewById(R.id.mine_group_btn);
		poetryBtn = (MineInfoItemView) rootView.findViewById(R.id.mine_poetry_btn);
		recordBtn = (MineInfoItemView) rootView.findViewById(R.id.mine_record_btn);
		payBtn = (MineInfoItemView) rootView.findViewById(R.id.mine_pay_btn);
		favoriteBtn.setOnClickListener(this);
		downloadBtn.setOnClickListener(this);
		messageBtn.setOnClickListener(this);
		topicBtn.setOnClickListener(this);
		groupBtn.setOnClickListener(this);
		poetryBtn.setOnClickListener(this);
		recordBtn.setOnClickListener(this);
		payBtn.setOnClickListener(this);

		// Only favorite and download stay visible here; refreshLoginState reveals the rest for a
		// logged-in user.
		messageBtn.setVisibility(View.GONE);
		topicBtn.setVisibility(View.GONE);
		groupBtn.setVisibility(View.GONE);
		poetryBtn.setVisibility(View.GONE);
		recordBtn.setVisibility(View.GONE);
		payBtn.setVisibility(View.GONE);

		fansLayout = (LinearLayout) rootView.findViewById(R.id.mine_info_fans_layout);
		fansBtn = (TextView) rootView.findViewById(R.id.mine_info_fans_btn);
		focusBtn = (TextView) rootView.findViewById(R.id.mine_info_focus_btn);
		fansBtn.setOnClickListener(this);
		focusBtn.setOnClickListener(this);
		String fansTemplet = getString(R.string.bbs_mine_info_fans);
		// The template is formatted first and converted afterwards, so the converter sees the
		// final text with the count already in place.
		fansTemplet = String.format(fansTemplet, 0);
		if (useTraditional) {
			fansTemplet = chineseConverter.convert(fansTemplet);
		}
		fansBtn.setText(fansTemplet);
		String focusTemplet = getString(R.string.bbs_mine_info_focus);
		focusTemplet = String.format(focusTemplet, 0);
		if (useTraditional) {
			focusTemplet = chineseConverter.convert(focusTemplet);
		}
		focusBtn.setText(focusTemplet);
		rootView.findViewById(R.id.mine_info_setting_btn).setOnClickListener(this);
		updateLabels(useTraditional);
		FontUtil.applyFont(getActivity(), nicknameText, kknumText, userDescText, userTagText, fansBtn, focusBtn,
			favoriteBtn.getItemTextView(), downloadBtn.getItemTextView(),
			messageBtn.getItemTextView(), topicBtn.getItemTextView(), groupBtn.getItemTextView(),
			poetryBtn.getItemTextView(), recordBtn.getItemTextView(), payBtn.getItemTextView());
	}

	/**
	 * Reads every menu label from resources, converts each one when asked, then sets them all; the
	 * language comes in as a parameter so update can pass a new choice.
	 */
	private void updateLabels(boolean useTraditional) {
		String topic = getString(R.string.bbs_mine_topic);
		String group = getString(R.string.bbs_mine_group);
		String poetry = getString(R.string.bbs_mine_poetry);
		String record = getString(R.string.mine_record_text);
		String favorite = getString(R.string.slid_fav);
		String download = getString(R.string.user_download);
		String message = getString(R.string.bbs_mine_message);
		String payId = getString(R.string.mine_pay_text);
		if (useTraditional) {
			topic = chineseConverter.convert(topic);
			group = chineseConverter.convert(group);
			poetry = chineseConverter.convert(poetry);
			record = chineseConverter.convert(record);
			favorite = chineseConverter.convert(favorite);
			download = chineseConverter.convert(download);
			message = chineseConverter.convert(message);
			payId = chineseConverter.convert(payId);
		}
		topicBtn.setText(topic);
		groupBtn.setText(group);
		poetryBtn.setText(poetry);
		recordBtn.setText(record);
		payBtn.setText(payId);
		favoriteBtn.setText(favorite);
		downloadBtn.setText(download);
		messageBtn.setText(message);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Nickname and portrait share one branch: signed out leads to login, signed in opens
			// the profile editor.
			case R.id.mine_info_nickname:
			case R.id.mine_info_portrait: {
				if (!isLogined3()) {
					gotoLogin();
				} else {
					startActivity(new Intent(getActivity(), MineInfoEditActivity.class));
				}
				break;
			}
			case R.id.mine_info_portrait_hat: {
				UIUtil.showLongToast(getActivity(), R.string.poem_pk_winner);
				break;
			}
			case R.id.mine_info_setting_btn: {
				startActivity(new Intent(getActivity(), SettingActivity.class));
				break;
			}
			case R.id.mine_message_btn: {
				if (!isLogined3()) {
					gotoLogin();
					return;
				}
				// The badge is hidden and the counts handed over before the screen opens;
				// messageCount is then cleared, so a second tap before the next successful fetch
				// opens the screen without counts.
				messageBtn.hideNewTip();
				Analytics.onEvent(getActivity(), "bbs_user_center_message_item");
				Intent intent = new Intent(getActivity(), MineMessageActivity.class);
				if (messageCount != null) {
					Bundle bundle = new Bundle();
					bundle.putParcelable("bbs_param_parcel_msg_count", messageCount);
					intent.putExtras(bundle);
				}
				startActivity(intent);
				messageCount = null;
				break;
			}
			case R.id.mine_topic_btn: {
				Analytics.onEvent(getActivity(), "bbs_user_center_topic_item");
				startActivity(new Intent(getActivity(), BBSMineTopicActivity.class));
				break;
			}
			case R.id.mine_group_btn: {
				Analytics.onEvent(getActivity(), "bbs_user_center_group_item");
				startActivity(new Intent(getActivity(), BBSMineGroupActivity.class));
				break;
			}
			case R.id.mine_poetry_btn: {
				Analytics.onEvent(getActivity(), "bbs_user_center_poetry_item");
				startActivity(new Intent(getActivity(), BBSPoetryManagerActivity.class));
				break;
			}
			case R.id.mine_record_btn: {
				Analytics.onEvent(getActivity(), "bbs_user_center_record_item");
				startActivity(new Intent(getActivity(), MinePoemRecordListActivity.class));
				break;
			}
			case R.id.mine_favorite_btn: {
				// Favorites are blocked while either a manual or an automatic sync runs, and a
				// short toast explains why.
				if (SyncManager.getInstance(getActivity()).isSyncing() || SyncManager.getInstance(getActivity()).isAutoSyncing()) {
					Toast.makeText(getActivity(), R.string.sync_sync_is_doing, Toast.LENGTH_SHORT).show();
				} else {
					startActivity(new Intent(getActivity(), PoemReadListActivity.class));
				}
				break;
			}
			case R.id.mine_download_btn: {
				startActivity(new Intent(getActivity(), AudioDownloadActivity.class));
				break;
			}
			case R.id.mine_pay_btn: {
				startActivity(new Intent(getActivity(), MinePayListActivity.class));
				break;
			}
			case R.id.mine_info_fans_btn: {
				Intent intent = new Intent(getActivity(), BBSFriendRelateActivity.class);
				// The list type constant tells the shared relation screen which list to show.
				intent.putExtra("bbs_param_list_type", LIST_TYPE_FANS);
				startActivity(intent);
				break;
			}
			case R.id.mine_info_focus_btn: {
				Intent intent = new Intent(getActivity(), BBSFriendRelateActivity.class);
				intent.putExtra("bbs_param_list_type", LIST_TYPE_FOCUS);
				startActivity(intent);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Asks UserManager on every call instead of caching, so each branch sees the current login
	 * state.
	 */
	private boolean isLogined3() {
		UserManager userManager = UserManager.getInstance(getActivity());
		return userManager.isLogined();
	}

	private void gotoLogin() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		// Starts from the host activity, so the fragment must be attached when this runs.
		getActivity().startActivity(intent);
	}

	private void reportUmengToken() {
		// Sends the cached push token with platform "android"; an empty or missing token skips the
		// call. Both handlers are empty, so the outcome has no effect on the screen, and binding
		// to DESTROY_VIEW ends the subscription when the view goes away.
		String umengToken = UmengTokenCache.getUmentToken(getActivity().getApplicationContext());
		if (TextUtils.isEmpty(umengToken)) {
			return;
		}
		ApiClient.getInstance(getActivity()).create(ApiService.class)
			.uploadUmengToken(umengToken, "android")
			.compose(RxUtil.observable_io2main())
			.compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
			.subscribe(new Consumer<BasicResp>() {
				@Override
				public void accept(BasicResp response) throws Exception {

				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {

				}
			});
	}

	private void registerLoginReceiver() {
		// Listens on the app-local broadcast manager for four actions: login success, logout,
		// profile refresh and portrait refresh.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kk.poem.action.broadcast_bbs_login_success");
		filter.addAction("com.kk.poem.action.broadcast_bbs_logout");
		filter.addAction("com.kk.poem.action.broadcast_refresh_user_info");
		filter.addAction("com.kk.poem.action.broadcast_refresh_user_info_portrait");
		loginReceiver = new UserInfoReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, filter);
	}

	private void unregisterLoginReceiver() {
		// Guards against unregistering when no receiver was ever created.
		if (loginReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
		}
	}

	private void refreshLoginState() {
		// The portrait is reloaded first in both branches: the stored image when logged in, the
		// placeholder when not.
		loadPortraitImage();
		if (isLogined3()) {
			fansLayout.setVisibility(View.VISIBLE);
			userDescText.setVisibility(View.VISIBLE);
			userTagText.setVisibility(View.VISIBLE);
			// Community entries need the network, so without a connection they stay hidden even
			// for a logged-in user, while record and pay stay visible.
			if (NetworkUtils.isNetworkAvailable(getActivity())) {
				messageBtn.setVisibility(View.VISIBLE);
				topicBtn.setVisibility(View.VISIBLE);
				groupBtn.setVisibility(View.VISIBLE);
				poetryBtn.setVisibility(View.VISIBLE);
			} else {
				messageBtn.setVisibility(View.GONE);
				topicBtn.setVisibility(View.GONE);
				groupBtn.setVisibility(View.GONE);
				poetryBtn.setVisibility(View.GONE);
			}
			recordBtn.setVisibility(View.VISIBLE);
			payBtn.setVisibility(View.VISIBLE);
			nicknameText.setTextColor(getResources().getColor(R.color.const_white));
			// Fills nickname, number, description, tags and hat from the cached UserInfo.
			refreshUserInfoViews();
		} else {
			fansLayout.setVisibility(View.GONE);
			userDescText.setVisibility(View.GONE);
			userTagText.setVisibility(View.GONE);
			messageBtn.setVisibility(View.GONE);
			topicBtn.setVisibility(View.GONE);
			groupBtn.setVisibility(View.GONE);
			poetryBtn.setVisibility(View.GONE);
			recordBtn.setVisibility(View.GONE);
			payBtn.setVisibility(View.GONE);
			portraitHatView.setVisibility(View.GONE);
			// Logged out, the nickname view becomes a login prompt in a different color and still
			// leads to login through onClick.
			nicknameText.setText(R.string.click_login);
			nicknameText.setTextColor(getResources().getColor(R.color.yellow_cead53));
			kknumText.setVisibility(View.GONE);
		}

		// The VIP badge follows MemberInfo on its own, independent of the login branch above.
		if (MemberInfo.isMember()) {
			vipStatusView.setVisibility(View.VISIBLE);
		} else {
			vipStatusView.setVisibility(View.GONE);
		}
	}

	/**
	 * 登录后刷新UI
	 */
	private void refreshUserInfoViews() {
		// When approval is not 2 and the group count is 0, the description text is left as it
		// already was, since neither block below sets it.
		UserManager userManager = UserManager.getInstance(getActivity());
		UserInfo userInfo = userManager.getUserInfo();
		nicknameText.setText(userInfo.getNickname());
		if (!TextUtils.isEmpty(userInfo.getUserNumber())) {
			kknumText.setText(String.format(getString(R.string.user_number_1), userInfo.getUserNumber()));
			kknumText.setVisibility(View.VISIBLE);
		} else {
			kknumText.setVisibility(View.GONE);
		}
		// Example: approval 2 with a group count of 3 first sets the approval text, then the next
		// block replaces it with approval and group texts joined by a slash.
		if (userInfo.getApproveAuth() == 2) {
			userDescText.setVisibility(View.VISIBLE);
			String desc = getString(R.string.bbs_mine_approve_auth);
			if (useTraditional) {
				desc = chineseConverter.convert(desc);
			}
			userDescText.setText(desc);
		}
		if (userInfo.getGroupCount() > 0) {
			userDescText.setVisibility(View.VISIBLE);
			if (userInfo.getApproveAuth() == 2) {
				String mergeDesc = getString(R.string.bbs_mine_approve_auth) + "/" + getString(R.string.bbs_mine_group_auth);
				if (useTraditional) {
					mergeDesc = chineseConverter.convert(mergeDesc);
				}
				userDescText.setText(mergeDesc);
			} else {
				String groupDesc = getString(R.string.bbs_mine_group_auth);
				if (useTraditional) {
					groupDesc = chineseConverter.convert(groupDesc);
				}
				userDescText.setText(groupDesc);
			}
		}
		if (!TextUtils.isEmpty(userInfo.getUserTags())) {
			userTagText.setVisibility(View.VISIBLE);
			userTagText.setText(userInfo.getUserTags());
		}
		loadPortraitImage();
		// A doctor value of 1 shows the hat over the portrait; any other value hides it.
		if (userInfo.getDoctor() == 1) {
			portraitHatView.setVisibility(View.VISIBLE);
		} else {
			portraitHatView.setVisibility(View.GONE);
		}
	}

	/**
	 * 读取头像
	 */
	private void loadPortraitImage() {
		// The stored portrait URL is expanded by getFullUrl; the placeholder drawable shows while
		// loading and whenever the user is logged out.
		if (isLogined3()) {
			ImageLoader2.loadImage(this, ImageLoader2.getFullUrl(
				UserManager.getInstance(getActivity()).getUserInfo().getPortraitUrl()),
				R.drawable.image_placeholder_portrait, portraitView);
		} else {
			portraitView.setImageResource(R.drawable.image_placeholder_portrait);
		}
	}

	private void loadMessageCount() {
		// Full URL is the base URL plus the message info path; the response arrives through the
		// listener below.
		String url = ApiConfig.getBaseUrl() + MSG_INFO_PATH;
		MessageCountRequest request = new MessageCountRequest(url,
			new Response.Listener<MessageCountRet>() {
				@Override
				public void onResponse(MessageCountRet response) {
					if (response != null) {
						messageCount = response.getData();
						if (messageCount != null) {
							// Example: a count of 2 shows the new tip, while 0 hides it; a null
							// response or null data leaves the badge unchanged.
							if (messageCount.getCountWithoutTopicReply() > 0) {
								messageBtn.showNewTip();
							} else {
								messageBtn.hideNewTip();
							}
						}
					}
				}
			}, new Response.ErrorListener() {
			// Failures are ignored, leaving the badge and messageCount as they were.
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		// Shares the tag with loadUserInfo so one cancelAll in onDestroyView covers both requests.
		request.setTag(requestTag2);
		request.start();
	}

	private void loadUserInfo() {
		// Fetches the server profile, updates the fan and follow counts and tags on screen, then
		// copies the values into the cached UserInfo.
		String url = ApiConfig.getBaseUrl() + MY_INFO_PATH;
		MineInfoRequest request = new MineInfoRequest(url, new Response.Listener<MineInfoRet>() {
			@Override
			public void onResponse(MineInfoRet response) {
				if (response != null) {
					NetUser ret = response.getData();
					if (ret != null) {
						// Example: with 12 fans the template is formatted with 12, then converted
						// if traditional text is on, replacing the 0 placeholder from initViews.
						String fansTemplet = getString(R.string.bbs_mine_info_fans);
						fansTemplet = String.format(fansTemplet, ret.getFans());
						if (useTraditional) {
							fansTemplet = chineseConverter.convert(fansTemplet);
						}
						fansBtn.setText(fansTemplet);
						String focusTemplet = getString(R.string.bbs_mine_info_focus);
						focusTemplet = String.format(focusTemplet, ret.getFollow());
						if (useTraditional) {
							focusTemplet = chineseConverter.convert(focusTemplet);
						}
						focusBtn.setText(focusTemplet);
						if (!TextUtils.isEmpty(ret.getTags())) {
							userTagText.setVisibility(View.VISIBLE);
							userTagText.setText(ret.getTags());
						}
						// Values are copied into the cached UserInfo and saved, so later reads
						// such as refreshUserInfoViews see them; phone and number are only
						// overwritten when the server sends a non-empty value.
						UserInfo userInfo = UserManager.getInstance(getActivity()).getUserInfo();
						userInfo.setGender(ret.getGender());
						userInfo.setBirthday(ret.getBirthday());
						userInfo.setPortraitUrl(ret.getPortrait());
						userInfo.setDoctor(ret.getDoctor());
						userInfo.setUserMajor(ret.getUserMajor());
						userInfo.setUserMinor(ret.getUserMinor());
						userInfo.setGoodsAuth(ret.getGoodsAuth());
						if (!TextUtils.isEmpty(ret.getBindPhone())) {
							userInfo.setUserBindPhone(ret.getBindPhone());
						}
						if (!TextUtils.isEmpty(ret.getKknum())) {
							userInfo.setUserNumber(ret.getKknum());
						}
						userInfo.saveUserInfo();
						// Hat and number views are set from the just-updated UserInfo rather than
						// directly from the response.
						if (userInfo.getDoctor() == 1) {
							portraitHatView.setVisibility(View.VISIBLE);
						} else {
							portraitHatView.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(userInfo.getUserNumber())) {
							kknumText.setText(String.format(getString(R.string.user_number_1), userInfo.getUserNumber()));
							kknumText.setVisibility(View.VISIBLE);
						} else {
							kknumText.setVisibility(View.GONE);
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any request failure shows the network-disabled toast, whatever the actual error
				// was.
				showToastRes(R.string.network_disabled);
			}
		});
		request.setTag(requestTag2);
		request.start();
	}

	/**
	 * Maps each broadcast to the header updates it needs, reusing refreshLoginState and
	 * loadUserInfo.
	 */
	private class UserInfoReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The action is compared by calling equals on it, so an intent without an action would
			// throw here.
			if (action.equals("com.kk.poem.action.broadcast_bbs_login_success")) {
				refreshLoginState();
				// Layout switches first from cached data, then the fresh profile is requested.
				loadUserInfo();
			} else if (action.equals("com.kk.poem.action.broadcast_bbs_logout")) {
				refreshLoginState();
			} else if (action.equals("com.kk.poem.action.broadcast_refresh_user_info_portrait")) {
				// A non-empty URL in the extra is shown directly without touching other views;
				// otherwise the whole header is rebuilt.
				String imageUrl = intent.getStringExtra("bbs_param_image_key");
				if (!TextUtils.isEmpty(imageUrl)) {
					displayPortrait(imageUrl);
				} else {
					refreshLoginState();
				}
			} else if (action.equals("com.kk.poem.action.broadcast_refresh_user_info")) {
				// The request runs asynchronously, so refreshLoginState shows cached data now and
				// the server values replace it when the response arrives.
				loadUserInfo();
				refreshLoginState();
			}
		}
	}

	/**
	 * Passes the URL to the loader unchanged, unlike loadPortraitImage, which expands it with
	 * getFullUrl.
	 */
	private void displayPortrait(String imageUrl) {
		ImageLoader2.loadImage(this, imageUrl,
			R.drawable.image_placeholder_portrait, portraitView);
	}

	private void openPortraitPreview() {
		// Opens the full-screen viewer with the cached portrait URL as stored, without getFullUrl
		// expansion.
		Intent intent = new Intent(getActivity(), ScaleImageViewActivity.class);
		UserManager userManager = UserManager.getInstance(getActivity());
		intent.putExtra("bbs_param_user_portrait_url", userManager.getUserInfo().getPortraitUrl());
		startActivity(intent);
	}
}
