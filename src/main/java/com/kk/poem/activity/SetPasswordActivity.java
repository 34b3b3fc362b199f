/*
 * Takes the phone number, the option and the verified code from its intent, and closes at once if
 * any of them is missing. A tap on the login button runs setPassword, which checks the length, the
 * match and the network. It then sends the hashed password and a token through
 * PhoneLoginActivity.login and hands the result or the error to PhoneLoginActivity's handlers.
 * While the request runs, the login button is unclickable; hideLoading restores it.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kk.common.utils.ActivityStackManager;
import com.kk.common.utils.AppUtils;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ThirdPartyLoginRet;
import com.kk.poem.user.cache.CountryCodeCache;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.LoadingDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Last step of register and reset password: the new password, typed twice, is set with the
 * verified phone code; the user is then signed in.
 */
public class SetPasswordActivity extends UserAfkActivity implements View.OnClickListener {
    private EditText passwordEdit;
    private EditText secondPasswordEdit;
    private Button loginButton;
    private String phoneNumber;
    private String phoneOption;
    private String messageCode;
    /**
     * A new dialog is made on each submit; hideLoading dismisses the latest one.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getIntent().getStringExtra("param_phone_number");
        phoneOption = getIntent().getStringExtra("param_phone_option");
        messageCode = getIntent().getStringExtra("param_phone_message_code");
        // If any of the three values is empty, the screen finishes before any layout is set, so no
        // view field is assigned and no click can arrive.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(phoneOption) || TextUtils.isEmpty(messageCode)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_phone_set_password);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        secondPasswordEdit = (EditText) findViewById(R.id.et_second_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        TextView passwordCancel = (TextView) findViewById(R.id.btn_password_cancel);
        TextView secondPasswordCancel = (TextView) findViewById(R.id.btn_second_password_cancel);
        // Each password field is paired with its own clear button, which empties that field in
        // onClick.
        passwordEdit.addTextChangedListener(new PhoneLoginActivity.ClearWatcher(passwordCancel));
        secondPasswordEdit.addTextChangedListener(new PhoneLoginActivity.ClearWatcher(secondPasswordCancel));
        passwordCancel.setOnClickListener(this);
        secondPasswordCancel.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // The screen registers with the shared activity stack here, and onDestroy removes it
        // again.
        ActivityStackManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().remove(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_password_cancel) {
            passwordEdit.setText("");
        } else if (id == R.id.btn_second_password_cancel) {
            secondPasswordEdit.setText("");
        } else if (id == R.id.btn_login) {
            setPassword();
        }
    }

    private void setPassword() {
        String password = passwordEdit.getText().toString();
        // The length must be 6 to 16 characters inclusive, counted on the untrimmed text. For
        // example, "abc12" (5) is rejected, 16 is accepted and 17 is rejected.
        if (password.length() < 6 || password.length() > 16) {
            UIUtil.showShortToast(this, R.string.password_length_prompt);
            return;
        }
        // The second field must match exactly, spaces included.
        if (!password.equals(secondPasswordEdit.getText().toString())) {
            UIUtil.showShortToast(this, R.string.password_not_same);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            UIUtil.showShortToast(this, R.string.network_disabled);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("auth", messageCode);
        // Only the MD5 of the password's bytes, in the default charset, is sent.
        params.put("password", AppUtils.getMD5(password.getBytes()));
        // The register option maps to "0"; any other option, such as a reset, maps to "1".
        params.put("type", "register".equals(phoneOption) ? "0" : "1");
        // The cached country code is turned into a string by concatenation.
        params.put("countryCode", "" + CountryCodeCache.getCountryCode(this));
        // The token is the MD5 of a fixed prefix followed by the phone number and the verification
        // code, so it changes with both.
        params.put("token", AppUtils.getMD5(("YOUR_TOKEN_SALT" + phoneNumber + messageCode).getBytes()));
        // The button is disabled before the request goes out, so a second tap cannot send a second
        // request; hideLoading enables it again on either outcome.
        loginButton.setClickable(false);
        loadingDialog = new LoadingDialog(this);
        // A cancelable dialog can be dismissed by the user, but the request continues and the
        // button stays unclickable until a callback runs.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // Like a password login, the auth server answers a login token for the forum session.
        PhoneLoginActivity.login(this, ApiClient.getInstance(this).create(ApiService.class)
                .phoneVerifyCodeLogin(TimeUtil.buildUrl("https://api.example/oauth/set_password.do", "POST", params)))
                .compose(RxUtil.<ThirdPartyLoginRet>observable_io2main())
                .compose(this.<ThirdPartyLoginRet>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ThirdPartyLoginRet>() {
                    // Because of bindUntilEvent(DESTROY), neither callback is delivered once the
                    // activity is destroyed.
                    @Override
                    public void accept(ThirdPartyLoginRet ret) throws Exception {
                        // The loading state is cleared before the result is handed over, so the
                        // dialog is gone whatever the login handler does next.
                        hideLoading();
                        PhoneLoginActivity.onLoginResult(SetPasswordActivity.this, ret);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        PhoneLoginActivity.onLoginError(SetPasswordActivity.this, throwable);
                    }
                });
    }

    /**
     * Undoes what setPassword did before sending: the button becomes clickable again, and the
     * dialog is dismissed if one was made.
     */
    private void hideLoading() {
        loginButton.setClickable(true);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
