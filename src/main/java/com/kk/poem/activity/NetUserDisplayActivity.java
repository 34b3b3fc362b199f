/*
 * Shows a read-only profile of another forum user: the nickname as title and field, plus gender
 * and birthday. The data comes either from a NetUser parcel in the launching intent or, when that
 * is absent, from separate id, nickname and portrait extras. In that second case a user-info
 * request is sent if the network is up. onCreate fills these fields before calling initViews,
 * because initViews reads netUser and nickname to decide what to show, and onDestroy cancels the
 * request through requestTag.
 */
package com.kk.poem.activity;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.net.request.UserInfoRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;

import java.io.IOException;

public class NetUserDisplayActivity extends BaseActivity implements OnClickListener {
	private static final String TAG = "NetUserDisplayActivity";
	TextView nicknameEditView;
	TextView genderEditView;
	TextView birthEditView;
	String nickname;
	NetUser netUser;
	private String userId;
	private boolean isNightMode;
	/**
	 * Loaded once in onCreate; used only to convert the nickname label when isNightMode is set.
	 */
	private ChineseConverter themeManager;
	/**
	 * A private identity object that tags this screen's request, so onDestroy can cancel it
	 * without touching requests from other screens.
	 */
	private Object requestTag = new Object();
	private String portraitUrl;
	TextView titleView;
	private static final String USER_INFO_API = "api/profile/userInfo.do";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_netuser_info_display);
		netUser = getIntent().getParcelableExtra("bbs_param_net_user");

		themeManager = ChineseConverter.getInstance(NetUserDisplayActivity.this
				.getApplicationContext());
		try {
			themeManager.load();
		} catch (IOException e) {
			// Builds a "file:line" label from the top frame of a fresh Throwable, which is this
			// onCreate, and reports the load failure; the screen carries on with whatever the
			// converter holds.
			StackTraceElement stackTraceElement = new Throwable()
					.getStackTrace()[0];
			String fileName = stackTraceElement.getFileName() + ":"
					+ stackTraceElement.getLineNumber();
			Analytics.reportError(fileName, e.toString());
		}
		// isNightMode simply mirrors LanguageUtil.isTraditional; when true, initViews passes the
		// nickname label through themeManager.convert.
		boolean isNight = LanguageUtil
				.isTraditional(NetUserDisplayActivity.this.getApplicationContext());
		if (isNight) {
			isNightMode = true;
		} else {
			isNightMode = false;
		}
		ActivityTracker.track(this);
		// Without a parcel only the three string extras are known, so the full profile must be
		// fetched; with no network the screen shows just the extras' nickname.
		if (netUser == null) {
			Bundle netUserBundle = getIntent().getExtras();
			if (netUserBundle != null) {
				userId = netUserBundle.getString("bbs_param_user_id");
				nickname = netUserBundle
						.getString("bbs_param_user_nickname");
				portraitUrl = netUserBundle
						.getString("bbs_param_user_portrait");
			}
			if (NetworkUtils.isNetworkAvailable(NetUserDisplayActivity.this
					.getApplicationContext())) {
				requestUserInfo();
			}
		}else {
			userId = netUser.getUserId();
			nickname = netUser.getNickname();
			portraitUrl = netUser.getPortrait();
		}
		initViews();
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_only_bar_name);
		findViewById(R.id.title_only_bar_divider)
				.setVisibility(View.VISIBLE);

		TextView nicknameTextView = (TextView) findViewById(R.id.nickname_text);
		TextView genderTextView = (TextView) findViewById(R.id.gender_text);
		TextView birthTextView = (TextView) findViewById(R.id.birth_text);
		if (isNightMode) {
			String nicknameStr = getString(R.string.bbs_edit_nickname);
			nicknameStr = themeManager.convert(nicknameStr);
			nicknameTextView.setText(nicknameStr);
		}

		nicknameEditView = (TextView) findViewById(R.id.edit_nickname);
		genderEditView = (TextView) findViewById(R.id.edit_gender);
		birthEditView = (TextView) findViewById(R.id.edit_birth);
		if (netUser != null) {
			titleView.setText(netUser.getNickname());
			nicknameEditView.setText(netUser.getNickname());
			// Gender codes: 0 shows "not filled in", 1 shows male, and any other value, for
			// example 2 or -1, shows female.
			if (netUser.getGender() == 0) {
				genderEditView.setText(R.string.not_fill_in);
			} else if (netUser.getGender() == 1) {
				genderEditView.setText(R.string.bbs_edit_gender_male);
			} else {
				genderEditView.setText(R.string.bbs_edit_gender_female);
			}

			// A birthday of zero or below counts as unset; positive values are formatted by
			// TimeUtil.formatDate.
			if (netUser.getBirthday() <= 0) {
				birthEditView.setText(R.string.not_fill_in);
			} else {
				String birthdayStr = TimeUtil.formatDate(netUser
						.getBirthday());
				birthEditView.setText(birthdayStr);
			}
		}else {
			// A null or empty nickname leaves both the title and the field at their layout
			// defaults.
			if (!TextUtils.isEmpty(nickname)) {
				titleView.setText(nickname);
				nicknameEditView.setText(nickname);
			}
		}
		FontUtil.applyFont(getApplicationContext(), titleView,
				nicknameTextView, genderTextView, birthTextView,
				nicknameEditView, genderEditView, birthEditView);
	}

	private void requestUserInfo() {
		String infoURL = "http://forum.example/" + USER_INFO_API;
		// userId, which stays null when the intent had no extras, is passed to UrlBuilder.addParam
		// under the key fuid.
		String url = UrlBuilder.addParam(infoURL, "fuid", userId);
		UserInfoRequest infoRequest = new UserInfoRequest(url,
				new NetUserDisplayResponseListener(this),
				new NetUserDisplayErrorListener(this));
		// Caching is off so each opening fetches the profile from the server.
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
		case R.id.edit_mine_info_portrait:
			openPortrait();
			break;
		}
	}

	/**
	 * The parcel's portrait wins over the portraitUrl extra; the extra is only filled in on the
	 * no-parcel path of onCreate.
	 */
	private void openPortrait() {
		Intent intent = new Intent(NetUserDisplayActivity.this,
				ScaleImageViewActivity.class);
		if (netUser != null) {
			intent.putExtra("bbs_param_user_portrait_url",
					netUser.getPortrait());
		}else {
			intent.putExtra("bbs_param_user_portrait_url", portraitUrl);
		}
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Cancels before super.onDestroy so that the listeners, which were built with this
		// activity, get no callbacks after teardown.
		RequestQueue queue = RequestQueueHolder
				.getQueue();
		if (queue != null) {
			queue.cancelAll(requestTag);
		}
		super.onDestroy();
	}
}
