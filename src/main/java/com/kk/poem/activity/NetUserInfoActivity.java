/*
 * Shows another forum user's profile page: nickname, portrait, fan and follow counts, links to
 * their topics, groups and poetry, and a follow toggle. onCreate reads the id, nickname and
 * portrait URL from the intent, fills the views with these and with zero counts, then asks the
 * server for the full profile when the network is up. Follow and unfollow requests choose their
 * endpoint from followState, and each linked screen is opened with the user id. All requests share
 * requestTag so onDestroy can cancel them together.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.net.request.ObjectRequest;
import com.kk.poem.net.request.UserInfoRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.MineInfoItemView;

import java.io.IOException;

/**
 * 点击网友昵称，网友头像，显示的用户信息页
 */
public class NetUserInfoActivity extends BaseFragmentActivity implements
		OnClickListener {
	private String userId;
	TextView nicknameBarView;
	TextView nicknameView;
	TextView descView;
	CircleImageView portraitView;
	/**
	 * Read by toggleFollow: 2 or 4 selects the unfollow endpoint, and any other value, including
	 * the initial 0, selects the follow endpoint.
	 */
	int followState;
	TextView fansButton;
	TextView focusButton;
	ImageButton focusBarButton;
	String nickname;
	String portraitUrl;
	private static final String TAG = "NetUserInfo";
	private static final String USER_INFO_API = "api/profile/userInfo.do";
	private static final String FOLLOW_API = "api/profile/follow.do";
	private static final String UNFOLLOW_API = "api/profile/unfollow.do";
	boolean isNightMode;
	ChineseConverter themeManager;
	/**
	 * Not set in onCreate; while it is null, the other screens receive the separate id, nickname
	 * and portrait values instead.
	 */
	NetUser netUser;
	private Object requestTag = new Object();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_netuser_info);
		// Keeps the display awake while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		userId = getIntent().getStringExtra("bbs_param_user_id");

		nickname = getIntent()
				.getStringExtra("bbs_param_user_nickname");
		portraitUrl = getIntent().getStringExtra(
				"bbs_param_user_portrait");

		themeManager = ChineseConverter.getInstance(NetUserInfoActivity.this
				.getApplicationContext());
		try {
			themeManager.load();
		} catch (IOException e) {
			// Builds a "file:line" label from the top frame of a fresh Throwable, which is this
			// onCreate, and reports the failure; the screen continues either way.
			StackTraceElement stackTraceElement = new Throwable()
					.getStackTrace()[0];
			String fileName = stackTraceElement.getFileName() + ":"
					+ stackTraceElement.getLineNumber();
			Analytics.reportError(fileName, e.toString());
		}
		boolean isNight = LanguageUtil
				.isTraditional(NetUserInfoActivity.this.getApplicationContext());
		if (isNight) {
			isNightMode = true;
		} else {
			isNightMode = false;
		}
		// initViews must follow the converter load and the isNightMode flag because it converts
		// labels; the request comes last so the views exist before any response arrives.
		initViews();
		ActivityTracker.track(this);
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			requestUserInfo();
		}
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		focusBarButton = (ImageButton) findViewById(R.id.netuser_bar_focus_btn);
		focusBarButton.setOnClickListener(this);

		findViewById(R.id.netuser_info_display_btn).setOnClickListener(this);
		nicknameBarView = (TextView) findViewById(R.id.netuser_bar_nickname);
		nicknameView = (TextView) findViewById(R.id.netuser_nickname);
		descView = (TextView) findViewById(R.id.netuser_desc);
		portraitView = (CircleImageView) findViewById(R.id.netuser_portrait);

		fansButton = (TextView) findViewById(R.id.netuser_info_fans_btn);
		focusButton = (TextView) findViewById(R.id.netuser_info_focus_btn);
		fansButton.setOnClickListener(this);
		focusButton.setOnClickListener(this);
		// The counts start at 0 in the formatted labels until server data is shown; for example,
		// the fans resource is formatted with 0.
		String fansStr = String.format(getString(R.string.bbs_mine_info_fans),
				0);
		if (isNightMode) {
			fansStr = themeManager.convert(fansStr);
		}
		fansButton.setText(fansStr);
		String focusStr = String.format(
				getString(R.string.bbs_mine_info_focus), 0);
		if (isNightMode) {
			focusStr = themeManager.convert(focusStr);
		}
		focusButton.setText(focusStr);

		MineInfoItemView topicBtn = (MineInfoItemView) findViewById(R.id.netuser_topic_btn);
		MineInfoItemView groupBtn = (MineInfoItemView) findViewById(R.id.netuser_group_btn);
		MineInfoItemView poetryBtn = (MineInfoItemView) findViewById(R.id.netuser_poetry_btn);

		nicknameView.setOnClickListener(this);
		portraitView.setOnClickListener(this);
		topicBtn.setOnClickListener(this);
		groupBtn.setOnClickListener(this);
		poetryBtn.setOnClickListener(this);

		// The three link labels are replaced only under isNightMode; otherwise the layout texts
		// stay.
		if (isNightMode) {
			String topicStr = this.getString(R.string.bbs_netuser_topic);
			String groupStr = this.getString(R.string.bbs_netuser_group);
			String poetryStr = this.getString(R.string.bbs_netuser_poetry);
			topicStr = themeManager.convert(topicStr);
			groupStr = themeManager.convert(groupStr);
			poetryStr = themeManager.convert(poetryStr);
			topicBtn.setText(topicStr);
			groupBtn.setText(groupStr);
			poetryBtn.setText(poetryStr);
		}

		// A null or empty nickname leaves both nickname views at their layout defaults.
		if (!TextUtils.isEmpty(nickname)) {

			nicknameBarView.setText(nickname);
			nicknameView.setText(nickname);
		}
		// The raw portraitUrl goes through ImageLoader2.getFullUrl before display;
		// R.drawable.ic_launcher is passed as the default image.
		String url = ImageLoader2.getFullUrl(portraitUrl);
		ImageLoader2.loadImage(getApplicationContext(), url,
				portraitView, R.drawable.ic_launcher);
		FontUtil.applyFont(this.getApplicationContext(),
				nicknameBarView, nicknameView, fansButton, focusButton, descView, topicBtn.getItemTextView(),
				groupBtn.getItemTextView(), poetryBtn.getItemTextView());
	}

	private void requestUserInfo() {
		String infoURL = "http://forum.example/" + USER_INFO_API;
		// The id is sent here under the key fuid, whereas toggleFollow sends it under uid.
		String url = UrlBuilder.addParam(infoURL, "fuid", userId);
		UserInfoRequest infoRequest = new UserInfoRequest(url,
				new NetUserInfoResponseListener(this),
				new NetUserInfoErrorListener(this));
		infoRequest.setShouldCache(false);
		infoRequest.setTag(requestTag);
		infoRequest.enqueue();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.netuser_info_display_btn:
		case R.id.netuser_nickname:
			openUserDisplay();
			break;
		case R.id.netuser_bar_focus_btn:
			toggleFollow();
			break;
		case R.id.netuser_portrait:
			openPortrait();
			break;
		// The fans and follows buttons open the same activity, told apart by list type 13 for fans
		// and 14 for follows.
		case R.id.netuser_info_fans_btn: {
			Intent top_fIntent = new Intent(this, BBSFriendRelateActivity.class);
			top_fIntent.putExtra("bbs_param_list_type", 13);
			top_fIntent.putExtra("bbs_param_user_id", userId);
			this.startActivity(top_fIntent);
			}
			break;
		case R.id.netuser_info_focus_btn:{
				Intent top_fIntent = new Intent(this, BBSFriendRelateActivity.class);
				top_fIntent.putExtra("bbs_param_list_type", 14);
				top_fIntent.putExtra("bbs_param_user_id", userId);
				this.startActivity(top_fIntent);
			}
			break;
		case R.id.netuser_topic_btn:
			openTopicList();
			break;
		case R.id.netuser_group_btn:
			// The group list opens only with a non-empty id; openGroupList repeats this check, so
			// a direct call is guarded as well.
			if (!TextUtils.isEmpty(userId)) {
				openGroupList(userId);
			}
		
			break;
		case R.id.netuser_poetry_btn:
			openPoetryManager();
			break;

		// Any click id not listed above triggers DebugUtil.assertFalse.
		default:
			DebugUtil.assertFalse();
			break;
		}
	}

	private void toggleFollow() {
		String baseUrl;
		// For example, followState 2 leads to unfollow.do, while 0, 1 or 3 lead to follow.do.
		if (followState == 2 || followState == 4) {
			baseUrl = "http://forum.example/" + UNFOLLOW_API;
		} else {
			baseUrl = "http://forum.example/" + FOLLOW_API;
		}
		// The uid parameter is attached to the URL itself, and the request is tagged so onDestroy
		// can cancel it.
		String postParam = UrlBuilder.addParam(baseUrl, "uid", userId);
		ObjectRequest toggleRequest = new ObjectRequest(postParam,
				new FollowResponseListener(this),
				new FollowErrorListener(this));
		toggleRequest.setShouldCache(false);
		toggleRequest.setTag(requestTag);
		toggleRequest.enqueue();
	}

	/**
	 * Starts LoginActivity with bbs_param_login_close_flag set to true.
	 */
	final void openLoginScreen() {
		Intent intent = new Intent(NetUserInfoActivity.this, LoginActivity.class);
		intent.putExtra("bbs_param_login_close_flag", true);
		startActivity(intent);
	}

	private void openTopicList() {
		Intent intent = new Intent(this, BBSNetUserTopicActivity.class);
		intent.putExtra("bbs_param_user_id", userId);
		this.startActivity(intent);
	}

	private void openUserDisplay() {
		Intent intent = new Intent(NetUserInfoActivity.this,
				NetUserDisplayActivity.class);
		Bundle bundle = new Bundle();
		// This matches NetUserDisplayActivity's two paths: a parcel when the full profile is
		// known, otherwise the three string extras that it reads back.
		if (netUser != null) {
			bundle.putParcelable("bbs_param_net_user", netUser);
		} else {
			bundle.putString("bbs_param_user_id", userId);
			bundle.putString("bbs_param_user_nickname", nickname);
			bundle.putString("bbs_param_user_portrait", portraitUrl);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void openGroupList(String userId) {
		if (!TextUtils.isEmpty(userId)){
			Intent intent = new Intent(this, NetUserGroupActivity.class);
			intent.putExtra("bbs_param_user_id", userId);
			this.startActivity(intent);
		}
		
	}

	private void openPoetryManager() {
		Intent intent = new Intent(this, BBSPoetryManagerActivity.class);
		// Prefers the id from the fetched profile and falls back to the intent's id.
		intent.putExtra("bbs_param_user_id",
				netUser != null ? netUser.getUserId() : userId);
		this.startActivity(intent);
	}

	private void openPortrait() {
		Intent intent = new Intent(this, ScaleImageViewActivity.class);
		// Passes the intent's portraitUrl exactly as received.
		intent.putExtra("bbs_param_user_portrait_url", portraitUrl);
		this.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Cancels every pending profile and follow request before teardown, so their listeners,
		// built with this activity, get no later callbacks.
		RequestQueue queue = RequestQueueHolder
				.getQueue();
		if (null != queue) {
			queue.cancelAll(requestTag);
		}
		super.onDestroy();
	}

}
