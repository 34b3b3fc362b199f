/*
 * Phone and password login screen. login checks the network and both fields, sends the hashed
 * password to the auth server, and passes the token to the static login chain. That chain
 * exchanges the token for a forum session. onLoginResult stores the session and profile,
 * broadcasts the login and closes the registered screens; onLoginError picks the toast for a
 * failure. The static helpers take a Context or a UserAfkActivity, not this class. The country
 * code comes from CountryCodeCache and can be changed by the screen started for
 * REQUEST_COUNTRY_CODE.
 */
package com.kk.poem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.common.utils.ActivityStackManager;
import com.kk.common.utils.AppUtils;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiException;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.PhoneInfoResp;
import com.kk.poem.net.netbean.ThirdPartyLoginRet;
import com.kk.poem.user.CookieManager;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.cache.CountryCodeCache;
import com.kk.poem.user.cache.UmengTokenCache;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.LoadingDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 手机号密码登录. Links to code login, register and reset password.
 */
public class PhoneLoginActivity extends UserAfkActivity implements View.OnClickListener {
    /**
     * onActivityResult matches this value to know the result came from the country code picker.
     */
    private static final int REQUEST_COUNTRY_CODE = 100;

    private EditText phoneInput;
    private EditText passwordInput;
    private TextView phoneCancel;
    private TextView passwordCancel;
    private TextView countryCodeText;
    private Button startButton;
    /**
     * A new dialog is created for each attempt; hideLoading dismisses the latest one.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        phoneInput = (EditText) findViewById(R.id.et_phone_number);
        passwordInput = (EditText) findViewById(R.id.et_password);
        phoneCancel = (TextView) findViewById(R.id.btn_phone_cancel);
        passwordCancel = (TextView) findViewById(R.id.btn_password_cancel);
        countryCodeText = (TextView) findViewById(R.id.country_code_text);
        startButton = (Button) findViewById(R.id.btn_start);
        // Shows the stored country code, which is also the one sent with the login request.
        countryCodeText.setText("+" + CountryCodeCache.getCountryCode(this));
        // Each field gets its own watcher, which shows its clear button only while the field has
        // text.
        phoneInput.addTextChangedListener(new ClearWatcher(phoneCancel));
        passwordInput.addTextChangedListener(new ClearWatcher(passwordCancel));
        // Every button on the screen, the country code label included, routes to onClick through
        // this loop.
        for (View v : new View[]{phoneCancel, passwordCancel, countryCodeText, startButton,
                findViewById(R.id.btn_forget_password), findViewById(R.id.btn_login_by_code), findViewById(R.id.btn_register)}) {
            v.setOnClickListener(this);
        }
        // Registers the screen so that finishAll in onLoginResult also closes it after a login
        // succeeds.
        ActivityStackManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the screen so the stack manager does not keep a destroyed activity.
        ActivityStackManager.getInstance().remove(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_phone_cancel) {
            phoneInput.setText("");
        } else if (id == R.id.btn_password_cancel) {
            passwordInput.setText("");
        } else if (id == R.id.country_code_text) {
            // The picked code comes back through onActivityResult.
            startActivityForResult(new Intent(this, CountryCodeSelectActivity.class), REQUEST_COUNTRY_CODE);
        } else if (id == R.id.btn_forget_password) {
            startActivity(new Intent(this, ResetPasswordActivity.class));
        } else if (id == R.id.btn_login_by_code) {
            startActivity(new Intent(this, PhoneAuthCodeLoginActivity.class));
        } else if (id == R.id.btn_register) {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        } else if (id == R.id.btn_start) {
            login();
        }
    }

    private void login() {
        // The checks run in order: network, then phone, then password. The first one that fails
        // shows its toast and stops before any request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.input_your_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.input_your_password, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The password is sent as AppUtils.getMD5 of its bytes rather than as typed.
        params.put("password", AppUtils.getMD5(password.getBytes()));
        // The code is sent as a decimal string, for example "86".
        params.put("countryCode", "" + CountryCodeCache.getCountryCode(this));
        // The token is the MD5 of a fixed prefix followed by the phone number.
        params.put("token", AppUtils.getMD5(("YOUR_TOKEN_SALT" + phone).getBytes()));
        // The button is disabled so a second tap can't start a parallel login; hideLoading enables
        // it again on either outcome.
        startButton.setClickable(false);
        showLoading();
        // The password is checked by the auth server, which answers with a login token like the
        // code login does; the token is then exchanged for the forum session.
        login(this, ApiClient.getInstance(this).create(ApiService.class)
                .phoneVerifyCodeLogin(TimeUtil.buildUrl("https://api.example/oauth/login.do", "POST", params)))
                .compose(RxUtil.<ThirdPartyLoginRet>observable_io2main())
                .compose(this.<ThirdPartyLoginRet>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ThirdPartyLoginRet>() {
                    // Binding until DESTROY drops the result if the screen is gone, so neither
                    // callback touches a destroyed activity.
                    @Override
                    public void accept(ThirdPartyLoginRet ret) throws Exception {
                        hideLoading();
                        onLoginResult(PhoneLoginActivity.this, ret);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // hideLoading runs first in both callbacks so the button is usable again
                        // before any toast appears.
                        hideLoading();
                        onLoginError(PhoneLoginActivity.this, throwable);
                    }
                });
    }

    /**
     * The dialog can be cancelled, but that only hides it: the request keeps running and the
     * button stays disabled until a reply or an error arrives.
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    private void hideLoading() {
        startButton.setClickable(true);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A login token from the auth server (status 200, data = token) exchanged for the forum
     * session and profile; any other status ends the chain with an ApiException.
     */
    static Observable<ThirdPartyLoginRet> login(final Context context, Observable<PhoneInfoResp> tokenCall) {
        // flatMap runs the session request only after the token reply arrives; a throw inside it
        // ends the chain in the caller's error consumer.
        return tokenCall.flatMap(new Function<PhoneInfoResp, ObservableSource<ThirdPartyLoginRet>>() {
            @Override
            public ObservableSource<ThirdPartyLoginRet> apply(PhoneInfoResp resp) throws Exception {
                // A status other than 200, or an empty token, becomes an ApiException carrying the
                // server's status and message, which onLoginError can then show.
                if (resp.getStatus() != 200 || TextUtils.isEmpty(resp.getData())) {
                    throw new ApiException(resp.getStatus(), resp.getMessage());
                }
                // Any stored user is logged out before the new session is requested.
                UserManager.getInstance(context).logout();
                return ApiClient.getInstance(context).create(ApiService.class).thirdPartyLogin("kk", resp.getData());
            }
        });
    }

    /**
     * Stores the session and the profile, binds the push token, tells the app about the login and
     * closes the phone screens. A refused login shows the server's message.
     */
    static void onLoginResult(UserAfkActivity screen, ThirdPartyLoginRet ret) {
        // A refused login shows the server's message, or the generic login-failure text when the
        // message is empty, and stores nothing.
        if (ret.getStatus() != 200 || ret.getData() == null) {
            UIUtil.showShortToast(screen, TextUtils.isEmpty(ret.getMessage()) ? screen.getString(R.string.login_bbs_fail) : ret.getMessage());
            return;
        }
        Context context = screen.getApplicationContext();
        ThirdPartyLoginRet.LoginUserInfo u = ret.getData();
        // The cookie and the profile are saved before the broadcasts, so receivers already see the
        // new user.
        CookieManager.saveCookie(context, ret.getCookie());
        UserManager.getInstance(context).saveUserInfo(u.getUserId(), u.getNickname(), u.getPortrait(), u.getTags(),
                u.getMajor(), u.getMinor(), u.getType(), u.getApproveAuth(), u.getGroupAuth(), u.getGroupCount(),
                u.getGender(), u.getBirthday(), u.getDoctor(), u.getGoodsAuth(), u.getThirdType(), u.getBindPhone(), u.getKknum());
        // The push token is sent only when one is cached. Both results are ignored, so a failed
        // upload does not affect the login.
        String pushToken = UmengTokenCache.getUmentToken(context);
        if (!TextUtils.isEmpty(pushToken)) {
            ApiClient.getInstance(context).create(ApiService.class).uploadPushToken(pushToken, "android")
                    .compose(RxUtil.<BasicResp>observable_io2main())
                    .subscribe(new Consumer<BasicResp>() {
                        @Override
                        public void accept(BasicResp basicResp) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        // A user of type 2 gets the extra authority broadcast before the general login one.
        if (u.getType() == 2) {
            broadcastManager.sendBroadcast(new Intent("com.kk.poem.action.broadcast_bbs_login_success_with_authority"));
        }
        broadcastManager.sendBroadcast(new Intent("com.kk.poem.action.broadcast_bbs_login_success"));
        UIUtil.showShortToast(screen, screen.getString(R.string.login_success));
        // finishAll closes every screen registered with the stack manager. screen.finish() then
        // closes the calling screen even if it never registered.
        ActivityStackManager.getInstance().finishAll();
        screen.finish();
    }

    /** A refused step shows the server's message, anything else the network toast. */
    static void onLoginError(Context context, Throwable throwable) {
        // An ApiException with an empty message, like any other error, gets the network toast.
        if (throwable instanceof ApiException && !TextUtils.isEmpty(throwable.getMessage())) {
            UIUtil.showShortToast(context, throwable.getMessage());
        } else {
            UIUtil.showShortToast(context, R.string.network_disabled);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data is used, whatever the result code; a missing extra falls back to 86.
        if (requestCode == REQUEST_COUNTRY_CODE && data != null) {
            int code = data.getIntExtra("param_country_code", 86);
            countryCodeText.setText("+" + code);
            CountryCodeCache.setCountryCode(this, code);
            // The phone field is cleared because a number typed for the old country code may not
            // fit the new one.
            phoneInput.setText("");
        }
    }

    /** Shows the clear button of a field while the field has text. */
    static class ClearWatcher implements TextWatcher {
        /**
         * The button whose visibility this watcher drives; it keeps the layout's visibility until
         * the first edit.
         */
        private final View clearButton;

        ClearWatcher(View clearButton) {
            this.clearButton = clearButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, deleting the last character hides the button, and typing one character
            // shows it again.
            clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
