/*
 * The forum's main screen: a three-page ViewPager (hot topic list, plaza, groups) under matching
 * tab headers, plus portrait, create buttons and a poem entrance. onCreate builds the views,
 * registers broadcast receivers, sends the push token, and loads user and message info when logged
 * in. All touches are swallowed for 500 ms until MainHandler sets touchEnabled. Tab clicks and
 * page swipes both go through updateTabs, so the highlight follows the pager. Every request
 * carries requestTag so onDestroy can cancel them, and onDestroy also unregisters receivers and
 * clears shared caches.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.kk.poem.R;
import com.kk.poem.http.ImageFetcher;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.request.MsgInfoRequest;
import com.kk.poem.net.request.MyInfoRequest;
import com.kk.poem.net.request.UmengTokenRequest;
import analytics.Analytics;
import com.kk.poem.user.UserManager;
import com.kk.poem.data.TopicCache;
import com.kk.poem.user.UserInfo;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.CacheHelper;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.GuidePrefs;
import com.kk.poem.util.ReleaseUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.ButterFlyTextView;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.CreateTopicPopup;
import com.kk.poem.view.AllGroupListFragment;
import com.kk.poem.view.PlazaTopicNewsFragment;
import com.kk.poem.view.fragment.TopicListFragment;
import com.kk.poem.view.ViewPagerScroller;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

/**
 * Describe: 社区主界面
 */
public class BBSMainActivity extends BaseFragmentActivity implements View.OnClickListener, CreateTopicPopup.OnItemSelectedListener {

	private static final String TAG = "BBSMainActivity";

	/**
	 * The API paths are appended to the forum base URL at each request site.
	 */
	private static final String UMENG_TOKEN_PATH = "api/profile/setUmengToken.do";
	private static final String MY_INFO_PATH = "api/profile/myInfo.do";
	private static final String MSG_INFO_PATH = "api/message/getMsgInfo.do";

	private static final String TOPIC_LIST_PATH = "api/topic/list.do";

	/**
	 * The only message MainHandler acts on; it turns touch handling on.
	 */
	private static final int MSG_ENABLE_SCROLL = 100;

	private ImageButton createTopicButton;
	private ImageButton createGroupButton;
	private CreateTopicPopup createTopicPopup;

	private CircleImageView userPortrait;
	private ImageView userInfoButton;
	/**
	 * The index matches the pager position 0 to 2; onPageSelected uses the position directly as an
	 * index here.
	 */
	ButterFlyTextView[] tabViews;
	ViewPager viewPager;
	private PoemPagerAdapter pagerAdapter;
	private View poemEntranceLayout;

	ImageView onceTipsView;

	private MainHandler handler;
	/**
	 * Stays false until MSG_ENABLE_SCROLL arrives, and until then dispatchTouchEvent drops every
	 * event.
	 */
	private boolean touchEnabled = false;

	/**
	 * One shared tag for all requests, so a single cancelAll in onDestroy stops them together.
	 */
	private Object requestTag = new Object();

	UserManager accountManager;

	private LoginReceiver loginReceiver;
	private NewMessageReceiver newMessageReceiver;

	private TopicCache bbsDataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bbs_main);
		// Keeps the screen on while this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		accountManager = UserManager.getInstance(getApplicationContext());
		initViews();
		ActivityTracker.track(this);
		registerReceivers();
		// Returns at once when the user is not logged in.
		fetchUserInfo();
		registerPush();

		bbsDataManager = TopicCache.getInstance(getApplicationContext());
		if (accountManager.isLogined()) {
			// Message info is fetched only for a logged-in user; afterwards NewMessageReceiver
			// triggers it.
			fetchMessageInfo();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		TextView textView = (TextView) findViewById(R.id.bbs_main_title);
		findViewById(R.id.bbs_main_userinfo_layout).setOnClickListener(this);

		tabViews = new ButterFlyTextView[3];
		tabViews[0] = (ButterFlyTextView) findViewById(R.id.bbs_main_title_yizhan);
		tabViews[1] = (ButterFlyTextView) findViewById(R.id.bbs_main_title_chaxiang);
		tabViews[2] = (ButterFlyTextView) findViewById(R.id.bbs_main_title_mizhiyin);
		for (ButterFlyTextView tabView : tabViews) {
			tabView.setOnClickListener(this);
		}
		// Highlighting tab 0 matches the pager's starting item 0.
		updateTabs(tabViews[0], tabViews);

		onceTipsView = (ImageView) findViewById(R.id.bbs_main_once_tips);
		createTopicButton = (ImageButton) findViewById(R.id.create_topic_btn);
		userInfoButton = (ImageView) findViewById(R.id.bbs_main_userinfo_btn);
		userPortrait = (CircleImageView) findViewById(R.id.bbs_main_userinfo_bar_portrait);
		createGroupButton = (ImageButton) findViewById(R.id.create_group_btn);

		createTopicButton.setOnClickListener(this);
		userInfoButton.setOnClickListener(this);
		createGroupButton.setOnClickListener(this);

		// Reflects the login state at creation time; later changes come through LoginReceiver.
		updateUserPortrait(accountManager.isLogined());

		viewPager = (ViewPager) findViewById(R.id.bbs_main_viewpager);
		// With three pages, a limit of 2 keeps every fragment alive while any page is shown.
		viewPager.setOffscreenPageLimit(2);
		pagerAdapter = new PoemPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());

		initViewPager();

		// The cast assumes the smoke image's drawable is an AnimationDrawable; any other drawable
		// throws here.
		AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) findViewById(R.id.smoke_shici)).getDrawable();
		animationDrawable.start();
		poemEntranceLayout = findViewById(R.id.smoke_shici_layout);
		poemEntranceLayout.setOnClickListener(this);

		handler = new MainHandler(this);
		// Drops all touches for the first 500 ms.
		handler.sendEmptyMessageDelayed(MSG_ENABLE_SCROLL, 500);

		FontUtil.applyFont(getApplicationContext(), textView, tabViews[0], tabViews[1], tabViews[2]);
	}

	// Replaces the ViewPager's scroller to slow down page switching
	private void initViewPager() {
		// Reads ViewPager's private mScroller field by reflection. If the field is missing or
		// cannot be set, the error is printed and the default scroller stays. On success, page
		// switches take 800 ms.
		Field scroller = null;
		try {
			scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			ViewPagerScroller scroller2 = new ViewPagerScroller(viewPager.getContext());
			scroller2.setScrollDuration(800);
			scroller.set(viewPager, scroller2);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes the event, so no view receives it.
		if (!touchEnabled) {
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	private void updateUserPortrait(boolean logined) {
		if (logined) {
			userInfoButton.setVisibility(View.GONE);
			userPortrait.setVisibility(View.VISIBLE);

			// The stored portrait value is turned into a full URL, and the launcher icon is the
			// placeholder.
			String portrait = ImageFetcher.buildImageUrl(accountManager.getUserInfo().getPortraitUrl());
			ImageFetcher.getInstance(getApplicationContext()).displayImage(portrait, userPortrait, R.drawable.ic_launcher);
		} else {
			userInfoButton.setVisibility(View.VISIBLE);
			userPortrait.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike updateUserPortrait, this loads by image key from the refresh broadcast, not by a
	 * built URL.
	 */
	private void loadPortrait(String portrait) {
		userInfoButton.setVisibility(View.GONE);
		userPortrait.setVisibility(View.VISIBLE);
		ImageFetcher.getInstance(getApplicationContext()).displayImageByKey(portrait, userPortrait, R.drawable.ic_launcher);
	}

	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kk.poem.action.broadcast_bbs_login_success");
		filter.addAction("com.kk.poem.action.broadcast_bbs_logout");
		filter.addAction("com.kk.poem.action.broadcast_bbs_login_success_with_authority");
		filter.addAction("com.kk.poem.action.broadcast_clear_once_tips");
		filter.addAction("com.kk.poem.action.broadcast_refresh_user_info_portrait");//接收头像更新的广播
		loginReceiver = new LoginReceiver();
		// Login events use the app-local broadcast manager.
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(loginReceiver, filter);

		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("com.kk.poem.action.broadcast_bbs_new_message");
		filter1.addAction("com.kk.poem.action.broadcast_bbs_user_with_authority");
		filter1.addAction("com.kk.poem.action.broadcast_bbs_user_without_authority");
		newMessageReceiver = new NewMessageReceiver();
		// Message and authority events use the context-wide receiver, which is why the two are
		// unregistered differently.
		registerReceiver(newMessageReceiver, filter1);
	}

	private void unregisterReceivers() {
		if (loginReceiver != null) {
			LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
		}
		if (newMessageReceiver != null) {
			unregisterReceiver(newMessageReceiver);
		}
	}

	private void registerPush() {
		PushAgent pushAgent = PushAgent.getInstance(getApplicationContext());
		if (!pushAgent.isEnabled()) {
			pushAgent.enable();
		}
		// When no registration id exists yet, no token request is sent.
		String deviceToken = UmengRegistrar.getRegistrationId(getApplicationContext());
		if (!TextUtils.isEmpty(deviceToken)) {
			String requestPath = "http://forum.example/" + UMENG_TOKEN_PATH;
			requestPath = UrlBuilder.addParam(requestPath, "umengToken", deviceToken);
			requestPath = UrlBuilder.addParam(requestPath, "type", "android");

			UmengTokenRequest request = new UmengTokenRequest(requestPath,
					new BBSMainTokenListener(this), new BBSMainTokenErrorListener(this));
			request.setTag(requestTag);
			request.execute();
		}
	}

	private void fetchUserInfo() {
		if (!accountManager.isLogined()) {
			return;
		}
		MyInfoRequest request = new MyInfoRequest("http://forum.example/" + MY_INFO_PATH,
				new BBSMainInfoListener(this), new BBSMainInfoErrorListener(this));
		// Caching is turned off so each call returns the current profile.
		request.setShouldCache(false);
		request.setTag(requestTag);
		request.execute();
	}

	private void fetchMessageInfo() {
		MsgInfoRequest request = new MsgInfoRequest("http://forum.example/" + MSG_INFO_PATH,
				new BBSMainMsgListener(this), new BBSMainMsgErrorListener(this));
		request.setTag(requestTag);
		request.execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bbs_main_userinfo_layout:
			// The layout and the button both open the same user-info flow.
			case R.id.bbs_main_userinfo_btn:
				Analytics.onEvent(getApplicationContext(), "bbs_main_portrait");
				onceTipsView.setVisibility(View.GONE);
				openUserInfo();
				break;
			case R.id.bbs_main_title_yizhan:
				// The analytics event fires here only when the current tab is tapped again; a real
				// switch reports through onPageSelected.
				if (viewPager.getCurrentItem() == 0) {
					Analytics.onEvent(getApplicationContext(), "bbs_main_hot");
				}
				updateTabs(tabViews[0], tabViews);
				viewPager.setCurrentItem(0);
				break;
			case R.id.bbs_main_title_chaxiang:
				if (viewPager.getCurrentItem() == 1) {
					Analytics.onEvent(getApplicationContext(), "bbs_main_plaza");
				}
				updateTabs(tabViews[1], tabViews);
				viewPager.setCurrentItem(1);
				break;
			case R.id.bbs_main_title_mizhiyin:
				if (viewPager.getCurrentItem() == 2) {
					Analytics.onEvent(getApplicationContext(), "bbs_main_group");
				}
				updateTabs(tabViews[2], tabViews);
				viewPager.setCurrentItem(2);
				break;
			case R.id.create_topic_btn:
				Analytics.onEvent(getApplicationContext(), "bbs_main_create");
				showCreateMenu(view);
				break;
			case R.id.create_group_btn:
				Intent intent = new Intent(this, BBSCreateGroupActivity.class);
				startActivity(intent);
				break;
			case R.id.smoke_shici_layout:
				Analytics.onEvent(getApplicationContext(), "bbs_main_poem_entrance");
				// The main screen is opened only when its static resumed flag is false; this
				// screen finishes either way.
				if (!MainActivity.resumed) {
					openMain();
				}
				finish();
				break;
			case R.id.create_topic_guide_view:
				view.setVisibility(View.GONE);
				// setBackground exists only from API 16; older versions use the deprecated call.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					view.setBackground(null);
				} else {
					view.setBackgroundDrawable(null);
				}
				// Records the guide as shown, which affects the flag LoginReceiver checks.
				GuidePrefs.setCreateTopicGuideShown(getApplicationContext());
				break;
		}
	}

	private void showCreateMenu(View anchorView) {
		if (!accountManager.isLogined()) {
			startActivity(new Intent(this, BBSCreateTopicDescActivity.class));
		} else {
			UserInfo accountInfo = accountManager.getUserInfo();
			// Each permission holds only when its field equals 2.
			boolean hasTopicPermission = accountInfo.getType() == 2;
			boolean hasPoetryPermission = accountInfo.getApproveAuth() == 2;
			// With neither permission, the user sees the description screen instead of the popup.
			if (!hasTopicPermission && !hasPoetryPermission) {
				startActivity(new Intent(this, BBSCreateTopicDescActivity.class));
			} else {
				// The popup is created once and stays anchored to the first view passed in.
				if (createTopicPopup == null) {
					createTopicPopup = new CreateTopicPopup(this, anchorView);
					createTopicPopup.setOnItemSelectedListener(this);
				}
				// Topic permission controls the topic and poetry items together, and the approve
				// item is decided on its own. For example, type 2 with approveAuth 0 shows the
				// topic and poetry items and hides approve.
				if (hasTopicPermission) {
					createTopicPopup.showTopicItem();
					createTopicPopup.showPoetryItem();
				} else {
					createTopicPopup.hideTopicItem();
					createTopicPopup.hidePoetryItem();
				}
				if (hasPoetryPermission) {
					createTopicPopup.showApproveItem();
				} else {
					createTopicPopup.hideApproveItem();
				}
				createTopicPopup.show();
			}
		}
	}

	private void openUserInfo() {
		if (accountManager.isLogined()) {
			Intent intent = new Intent(this, MineInfoActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	private void openCreateTopic() {
		// The login and type check is repeated because popup item 0 can be picked without passing
		// showCreateMenu's branches again.
		if (accountManager.isLogined() && accountManager.getUserInfo().getType() == 2) {
			Intent intent = new Intent(this, BBSCreateTopicActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, BBSCreateTopicDescActivity.class);
			startActivity(intent);
		}
	}

	private void openPoetryManager() {
		if (accountManager.isLogined() && accountManager.getUserInfo().getType() == 2) {
			Intent intent = new Intent(this, BBSPoetryManagerActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, BBSCreateTopicDescActivity.class);
			startActivity(intent);
		}
	}

	private void openApproveTopic() {
		Intent intent = new Intent(this, BBSApproveTopicDescActivity.class);
		startActivity(intent);
	}

	private void openMain() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onPopupItemSelected(int position) {
		if (position == 0) {
			openCreateTopic();
			Analytics.onEvent(getApplicationContext(), "bbs_main_create_topic");
		} else if (position == 1) {
			openPoetryManager();
			Analytics.onEvent(getApplicationContext(), "bbs_main_create_poetry");
		} else if (position == 2) {
			openApproveTopic();
			Analytics.onEvent(getApplicationContext(), "bbs_main_approve_topic");
		}
	}

	/**
	 * Only the matching tab is dark and shows the butterfly, and its message icon is cleared;
	 * every other tab is grey.
	 */
	private void updateTabs(ButterFlyTextView current, ButterFlyTextView[] tabViews) {
		for (ButterFlyTextView tabView : tabViews) {
			if (tabView.equals(current)) {
				current.setTextColor(getResources().getColor(R.color.text_gray_333333));
				current.showButterfly();
				if (current.isMessageIconShown()) {
					current.hideMessageIcon();
				}
			} else {
				tabView.setTextColor(getResources().getColor(R.color.text_gray_999999));
				tabView.hideButterfly();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back first returns to the hot tab; on the hot tab it acts like tapping the poem
		// entrance, which may open the main screen and then finishes.
		if (viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0, true);
		} else {
			if (poemEntranceLayout != null) {
				poemEntranceLayout.performClick();
			}
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// The position indexes tabViews directly, so the adapter count must match the array
			// length.
			updateTabs(tabViews[position], tabViews);

			// On the group page the topic button is hidden, and the group button shows only when
			// groupAuth is 2.
			if (position == 2) {
				if (accountManager.isLogined() && accountManager.getUserInfo().getGroupAuth() == 2) {
					createTopicButton.setVisibility(View.GONE);
					createGroupButton.setVisibility(View.VISIBLE);
				} else {
					createTopicButton.setVisibility(View.GONE);
					createGroupButton.setVisibility(View.GONE);
				}
			} else {
				createTopicButton.setVisibility(View.VISIBLE);
				createGroupButton.setVisibility(View.GONE);
			}

			if (position == 0) {
				Analytics.onEvent(getApplicationContext(), "bbs_main_hot");
			} else if (position == 1) {
				Analytics.onEvent(getApplicationContext(), "bbs_main_plaza");
			} else if (position == 2) {
				Analytics.onEvent(getApplicationContext(), "bbs_main_group");
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	private class PoemPagerAdapter extends FragmentPagerAdapter {

		public PoemPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			// The hot page is a topic list with top=1, a page size of 100 and hot mode on.
			if (position == 0) {
				LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
				params1.put("top", "1");
				TopicListFragment fragment1 = new TopicListFragment();
				fragment = fragment1;
				fragment1.setUrl("http://forum.example/" + TOPIC_LIST_PATH);
				fragment1.setParams(params1);
				fragment1.setPageSize(100);
				fragment1.setHot(true);
			} else if (position == 1) {
				fragment = new PlazaTopicNewsFragment();
			} else {
				fragment = new AllGroupListFragment();
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Must stay equal to tabViews.length, or onPageSelected indexes out of bounds.
			return 3;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceivers();

		RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
		if (requestQueue != null) {
			// Cancels every pending request that carries this activity's shared tag.
			requestQueue.cancelAll(requestTag);
		}
		CacheHelper.clear();
		ImageFetcher.getInstance(getApplicationContext()).release();
		// Static caches and the image fetcher are cleared here, so they are reset when this screen
		// is destroyed.
		TopicListFragment.DataCache.clear();

		if (bbsDataManager != null) {
			bbsDataManager.release();
			bbsDataManager = null;
		}

		// The receivers and the handler are also passed to ReleaseUtil after the explicit
		// unregistering above.
		ReleaseUtil.release(getApplicationContext(), loginReceiver);
		ReleaseUtil.release(getApplicationContext(), newMessageReceiver);
		ReleaseUtil.release(getApplicationContext(), handler);
	}

	private static class MainHandler extends Handler {
		/**
		 * A weak reference, so a pending delayed message does not keep a destroyed activity in
		 * memory.
		 */
		private WeakReference<BBSMainActivity> activityRef;

		public MainHandler(BBSMainActivity activity) {
			activityRef = new WeakReference<BBSMainActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			BBSMainActivity activity = activityRef.get();
			// If the activity has already been collected, the message is ignored.
			if (activity == null)
				return;
			switch (msg.what) {
				case MSG_ENABLE_SCROLL:
					activity.touchEnabled = true;
					break;
			}
		}
	}

	private class NewMessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String type = intent.getAction();
			if (type.equals("com.kk.poem.action.broadcast_bbs_new_message")) {
				// Message info is refreshed only for a logged-in user.
				if (accountManager != null && accountManager.isLogined()) {
					fetchMessageInfo();
				}
			} else if (type.equals("com.kk.poem.action.broadcast_bbs_user_with_authority")
					|| type.equals("com.kk.poem.action.broadcast_bbs_user_without_authority")) {
				// Both authority broadcasts reload the profile; fetchUserInfo itself skips
				// logged-out users.
				fetchUserInfo();
			}
		}
	}

	private class LoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String type = intent.getAction();
			if (type.equals("com.kk.poem.action.broadcast_bbs_login_success")) {
				updateUserPortrait(true);
			} else if (type.equals("com.kk.poem.action.broadcast_bbs_logout")) {
				updateUserPortrait(false);
			} else if (type.equals("com.kk.poem.action.broadcast_clear_once_tips")) {
				if (onceTipsView != null) {
					onceTipsView.setVisibility(View.GONE);
				}
			} else if(type.equals("com.kk.poem.action.broadcast_refresh_user_info_portrait")) {
				String imageKey = intent.getStringExtra("bbs_param_image_key");
				if (!TextUtils.isEmpty(imageKey)) {
					loadPortrait(imageKey);
				}
			}

			// Checked separately from the chain above, although an intent carries only one action.
			if (type.equals("com.kk.poem.action.broadcast_bbs_login_success_with_authority")){
				View guideView = findViewById(R.id.create_topic_guide_view);
				int flag = GuidePrefs.getCreateTopicGuideFlag(getApplicationContext());
				// A flag of 0 shows the guide overlay; tapping it runs the create_topic_guide_view
				// case in onClick, which hides it and records it as shown.
				if (flag == 0) {
					guideView.setOnClickListener(BBSMainActivity.this);
					guideView.setBackgroundResource(R.drawable.bbs_guide_create_topic);
					guideView.setVisibility(View.VISIBLE);
				} else {
					guideView.setVisibility(View.GONE);
				}
			}
		}
	}
}
