/*
 * Runs the sign-in screen, which offers QQ, Weixin, Weibo and phone login behind a consent
 * checkbox. A click first checks consent and then the network, and then hands off to the chosen
 * third-party client with the shared loginListener. loginByThird, which is not private, logs the
 * current account out, shows the spinner and sends the third-party identity to the server. Status
 * toasts and spinner changes are posted as message codes to LoginHandler, which applies them on
 * the main thread. onDestroy clears the static Weibo handle, cancels the clients and drops every
 * queued request tagged with requestTag.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.kk.common.utils.ActivityStackManager;
import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.user.UserManager;
import com.kk.poem.manager.login.QqLogin;
import com.kk.poem.manager.login.ThirdPartyLogin;
import com.kk.poem.manager.login.WeiboLogin;
import com.kk.poem.manager.login.WeixinLogin;
import com.kk.poem.net.request.SetUmengTokenRequest;
import com.kk.poem.net.request.ThirdLoginRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.util.UrlBuilder;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.lang.ref.WeakReference;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Public names for where the forum session id is kept and the cookie that carries it; nothing
	 * shown in this class reads them.
	 */
	public static final String SESSION_ID_KEY = "poembbs_session_id";
	public static final String SESSION_COOKIE_NAME = "UDBSESSIONID";

	private final String LOGIN_BY_THIRD_PATH = "api/profile/loginByThird.do";
	private static final String TAG = "LoginActivity";
	private static final String SET_UMENG_TOKEN_PATH = "api/profile/setUmengToken.do";
	/**
	 * Message codes for LoginHandler; each code maps to exactly one toast or spinner change in
	 * handleMessage, so a new code also needs a new case there.
	 */
	private static final int MSG_LOGIN_SUCCESS = 100;
	private static final int MSG_LOGIN_FAIL = 101;
	private static final int MSG_LOGIN_QQ_FAIL = 102;
	private static final int MSG_LOGIN_WEIBO_FAIL = 103;
	private static final int MSG_LOGIN_WEIXIN_FAIL = 104;
	private static final int MSG_LOGIN_QQ_CANCEL = 105;
	private static final int MSG_LOGIN_WEIBO_CANCEL = 106;
	private static final int MSG_LOGIN_WEIXIN_CANCEL = 107;
	private static final int MSG_LOGIN_BBS_FAIL = 108;
	private static final int MSG_SHOW_LOADING = 109;
	private static final int MSG_HIDE_LOADING = 110;
	
	private ImageButton qqLoginButton;
	private ImageButton weixinLoginButton;
	private ImageButton sinaLoginButton;
	
	/**
	 * Created in onCreate on the main thread, so its messages run on that thread; loginByThird
	 * posts to it and therefore needs onCreate to have run.
	 */
	LoginHandler handler;
	UserManager accountManager;
	private CheckBox privacyCheckbox;
	private ProgressBar progressBar;
	
	/**
	 * Copied from the intent extra bbs_param_login_close_flag, false when the extra is absent.
	 */
	boolean closeOnLogin;
	
	/**
	 * One tag shared by the login request and the token request, so that a single cancelAll in
	 * onDestroy drops both.
	 */
	private Object requestTag = new Object();
	
	String cookieKey = "cookie";
	String statusKey = "status";
	String networkKey = "network";
	String thirdPartyKey = "thirdparty";

	/**
	 * Static and holding only a weak reference, so a pending message does not keep a destroyed
	 * activity in memory; once the activity is gone, handleMessage returns without doing anything.
	 */
	static class LoginHandler extends Handler {

		private WeakReference<LoginActivity> activityRef;

		public LoginHandler(LoginActivity activity) {
			activityRef = new WeakReference<LoginActivity>(activity);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			LoginActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			case MSG_LOGIN_BBS_FAIL:
				activity.showToast(R.string.login_bbs_fail);
				break;
			case MSG_LOGIN_SUCCESS:
				activity.showToast(R.string.login_success);
				break;
			case MSG_LOGIN_FAIL:
				activity.showToast(R.string.login_fail);
				break;
			case MSG_LOGIN_QQ_FAIL:

				activity.showToast(R.string.login_qq_fail);
				break;
			case MSG_LOGIN_WEIXIN_FAIL:
				activity.showToast(R.string.login_weixin_fail);
				break;
			case MSG_LOGIN_WEIBO_FAIL:
				activity.showToast(R.string.login_weibo_fail);
				break;

			case MSG_LOGIN_QQ_CANCEL:
				activity.showToast(R.string.login_qq_cancle);
				break;
			case MSG_LOGIN_WEIXIN_CANCEL:
				activity.showToast(R.string.login_weixin_cancle);
				break;
			case MSG_LOGIN_WEIBO_CANCEL:
				activity.showToast(R.string.login_weibo_cancle);
				break;
			// The progressBar null checks cover a layout without the loading view; initViews may
			// leave it null.
			case MSG_SHOW_LOADING:
				if (activity.progressBar != null) {
					activity.progressBar.setVisibility(View.VISIBLE);
				}
				break;
			case MSG_HIDE_LOADING:
				if (activity.progressBar != null) {
					activity.progressBar.setVisibility(View.GONE);
				}
				break;
			}
			// every handled message releases the third-party login clients
			activity.cancelThirdPartyLogin();
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Read before initViews, from an extra named bbs_param_login_close_flag.
		closeOnLogin = getIntent().getBooleanExtra("bbs_param_login_close_flag", false);
		accountManager = UserManager.getInstance(getApplicationContext());
		
		initViews();

		handler = new LoginHandler(this);
		ActivityTracker.track(this);
		// The phone screens close the whole login stack once signed in.
		ActivityStackManager.getInstance().add(this);
	}

	private void initViews() {
		TextView appDesc = (TextView) findViewById(R.id.bbs_login_app_desc);
		TextView thirdPartyDesc = (TextView) findViewById(R.id.bbs_login_third_party_desc);
		qqLoginButton = (ImageButton) findViewById(R.id.qq_login_btn);
		weixinLoginButton = (ImageButton) findViewById(R.id.weixin_login_btn);
		sinaLoginButton = (ImageButton) findViewById(R.id.sina_login_btn);

		qqLoginButton.setOnClickListener(this);
		weixinLoginButton.setOnClickListener(this);
		sinaLoginButton.setOnClickListener(this);
		findViewById(R.id.phone_login_btn).setOnClickListener(this);
		findViewById(R.id.text_user_protocol).setOnClickListener(this);
		findViewById(R.id.text_user_privacy_protocol).setOnClickListener(this);
		privacyCheckbox = (CheckBox) findViewById(R.id.privacy_checkbox_id);
		
		progressBar = (ProgressBar) findViewById(R.id.bbs_loading_progress);
		
		FontUtil.applyFont(getApplicationContext(), appDesc, thirdPartyDesc);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics
				.onEvent(getApplicationContext(), "bbs_login_main");
	}

	/**
	 * The Weibo client receives the results of the activities it starts through this method; the
	 * null check skips the call once onDestroy has cleared the static handle.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (WeiboLogin.instance != null) {
			WeiboLogin.instance.handleActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * With no network it only shows a toast and starts no client. A new QqLogin is built for each
	 * attempt with the application context, while the activity itself is passed to login.
	 */
	private void loginByQq() {

		boolean available = NetworkUtils.isNetworkAvailable(LoginActivity.this);
		if (!available) {
			Toast.makeText(LoginActivity.this, R.string.network_not_connect,
					Toast.LENGTH_SHORT).show();
		} else {
			QqLogin login = new QqLogin(
					getApplicationContext());
			login.setListener(loginListener);
			login.login(LoginActivity.this);
		}
	}
	
	/**
	 * Weixin uses a shared instance, so setting the listener replaces any earlier one, and login
	 * receives only the application context.
	 */
	private void loginByWeixin() {
		boolean available = NetworkUtils.isNetworkAvailable(LoginActivity.this);
		if (!available) {
			Toast.makeText(LoginActivity.this, R.string.network_not_connect,
					Toast.LENGTH_SHORT).show();
		} else {
			WeixinLogin.getInstance().setListener(loginListener);
			WeixinLogin.getInstance().login(getApplicationContext());
		}
	}

	/**
	 * One listener, built with this activity, is shared by all three third-party clients.
	 */
	ThirdPartyLogin.ThirdPartyLoginListener loginListener = new LoginResultListener(this);

	final void loginByThird(String thirdType, String openId, String accessToken) {

		// The logout runs before the request is sent, so the previous account is cleared even if
		// this login fails.
		accountManager.logout();
		handler.sendEmptyMessage(MSG_SHOW_LOADING);
		

		// The three parameters are appended in order (thirdType, thirdUserId, accessToken), and
		// encode runs once on the finished URL, after all of them are in place.
		String url = "https://forum.example/" + LOGIN_BY_THIRD_PATH;
		url = UrlBuilder.addParam(url, "thirdType", thirdType);
		url = UrlBuilder.addParam(url, "thirdUserId", openId);
		url = UrlBuilder.addParam(url, "accessToken", accessToken);
		url = UrlBuilder.encode(url);
		
		ThirdLoginRequest request = new ThirdLoginRequest(url, new LoginSuccessListener(this), new LoginErrorListener(this));
		request.setTag(requestTag );
		request.execute();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The agreement links open UserProtocolActivity with param_url_type 10 for the user
		// agreement or 11 for the privacy policy. They are handled before the consent check, so
		// they stay reachable while the box is unchecked.
		if (id == R.id.text_user_protocol || id == R.id.text_user_privacy_protocol) {
			startActivity(new Intent(this, UserProtocolActivity.class).putExtra("param_url_type", id == R.id.text_user_protocol ? 10 : 11));
			return;
		}
		// Signing in needs the user's consent to the agreement and the privacy policy.
		if (id != R.id.image_back && !privacyCheckbox.isChecked()) {
			showToast(R.string.login_privacy_unchecked);
			return;
		}
		// Phone login only opens PhoneLoginActivity; the three third-party buttons each check the
		// network before starting their client.
		switch (v.getId()) {
		case R.id.phone_login_btn:
			startActivity(new Intent(this, PhoneLoginActivity.class));
			break;
		case R.id.image_back:
			finish();
			break;
		case R.id.qq_login_btn:
			loginByQq();
			break;
		case R.id.weixin_login_btn:
			loginByWeixin();
			break;
		case R.id.sina_login_btn:
			loginByWeibo();
			break;
		}
	}

	private void loginByWeibo() {
		boolean available = NetworkUtils.isNetworkAvailable(LoginActivity.this);
		if (!available) {
			Toast.makeText(LoginActivity.this, R.string.network_not_connect,
					Toast.LENGTH_SHORT).show();
		} else {
			WeiboLogin weiboLogin = new WeiboLogin();
			weiboLogin.setListener(loginListener);
			weiboLogin.login(LoginActivity.this);
		}
	}

	/**
	 * Turns push on if it is off, then sends the device registration id to the server with type
	 * android. An empty id sends no request, and the request carries requestTag, so onDestroy
	 * cancels it too.
	 */
	final void registerUmengToken() {
		PushAgent agent = PushAgent
				.getInstance(getApplicationContext());
		if (!agent.isEnabled()) {
			agent.enable();
		}
		String token = UmengRegistrar
				.getRegistrationId(getApplicationContext());

		if (!TextUtils.isEmpty(token)) {
			String url = "https://forum.example/" + LoginActivity.SET_UMENG_TOKEN_PATH;
			url = UrlBuilder.addParam(url, "umengToken", token);
			url = UrlBuilder.addParam(url, "type", "android");
			SetUmengTokenRequest request = new SetUmengTokenRequest(url, new BindTokenSuccessListener(LoginActivity.this), new BindTokenErrorListener(LoginActivity.this));
			request.setTag(requestTag);
			request.execute();
		}
	}
	
	final void openMineInfo() {
		Intent intent = new Intent(this, MineInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * Builds a fresh QqLogin only to cancel it, while Weixin is cancelled on its shared instance;
	 * Weibo is not touched here.
	 */
	private void cancelThirdPartyLogin() {
		QqLogin qqLogin = new QqLogin(
				getApplicationContext());
		qqLogin.cancel();
		WeixinLogin.getInstance().cancel();
	}

	@Override
	protected void onDestroy() {
		// The static Weibo handle is cleared first so that a late onActivityResult cannot reach
		// it. Volley's cancelAll then stops listeners from being called for any request still
		// tagged with requestTag.
		WeiboLogin.instance = null;
		ActivityStackManager.getInstance().remove(this);
		super.onDestroy();
		cancelThirdPartyLogin();
		RequestQueue queue = RequestQueueHolder.getRequestQueue();
		if (queue != null) {
			queue.cancelAll(requestTag);
		}
	}

}
