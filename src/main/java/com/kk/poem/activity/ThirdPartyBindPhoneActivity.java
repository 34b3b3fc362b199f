/*
 * Lets a user attach a phone number: enter a number, request an SMS code, type the code and
 * submit. Sending calls requestAuthCode; a status of 200 starts a 60-second countdown, after which
 * the resend button takes its place. Submitting checks that the code has five characters and runs
 * bindPhone. That method chains a code check and a binding request, so the binding only happens
 * after the check returns 200. The country code lives in CountryCodeCache, is changed through
 * CountryCodeSelectActivity and is read for every request. Network calls are bound to the DESTROY
 * event, while the countdown is disposed by hand on submit and in onDestroy.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import analytics.Analytics;
import com.kk.common.utils.AppUtils;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.ApiException;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.PhoneInfoResp;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.cache.CountryCodeCache;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.LoadingDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ThirdPartyBindPhoneActivity extends UserAfkActivity implements View.OnClickListener {
    private ImageButton backButton;
    private TextView countryCodeText;
    private EditText phoneNumberEdit;
    private View phoneLine;
    private View clearPhoneButton;
    private EditText codeEdit;
    private View codeLine;
    private TextView sendCodeButton;
    private TextView resendButton;
    private TextView countDownText;
    private Button startButton;
    /**
     * Handle of the running countdown; startCountDown replaces it and cancelCountDown disposes it.
     */
    private Disposable countDownDisposable;
    /**
     * With take(countdownSeconds + 1), the countdown emits 61 values, from 60 down to 0.
     */
    private final int countdownSeconds = 60;
    private final int countryCodeRequestCode = 100;
    /**
     * showLoadingDialog creates a new dialog on every call, and dismissLoadingDialog closes only
     * the most recent one.
     */
    private LoadingDialog loadingDialog;

    private TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is shown only while the phone field has text.
            if (s.length() > 0) {
                clearPhoneButton.setVisibility(View.VISIBLE);
            } else {
                clearPhoneButton.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Must run before bindListeners, which dereferences the fields assigned here.
     */
    private void initViews() {
        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(this);

        ((TextView) findViewById(R.id.title_only_bar_name)).setText(R.string.bind_phone_number);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

        countryCodeText = findViewById(R.id.country_code_text);
        int countryCode = CountryCodeCache.getCountryCode(this);
        // Shows the cached code with a plus sign, so 86 displays as "+86".
        countryCodeText.setText("+" + countryCode);

        phoneNumberEdit = (EditText) findViewById(R.id.et_phone_number);
        phoneLine = findViewById(R.id.et_phone_line);
        // The underline turns yellow while the field has focus and gray otherwise; the code field
        // below behaves the same way.
        phoneNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneLine.setBackgroundResource(R.drawable.selector_yellow_line_edittext);
                } else {
                    phoneLine.setBackgroundResource(R.drawable.selector_gray_line_edittext);
                }
            }
        });
        clearPhoneButton = findViewById(R.id.btn_phone_cancel);
        codeEdit = (EditText) findViewById(R.id.et_code);
        codeLine = findViewById(R.id.et_code_line);
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    codeLine.setBackgroundResource(R.drawable.selector_yellow_line_edittext);
                } else {
                    codeLine.setBackgroundResource(R.drawable.selector_gray_line_edittext);
                }
            }
        });

        sendCodeButton = findViewById(R.id.btn_send);
        resendButton = findViewById(R.id.btn_resend);
        countDownText = findViewById(R.id.tv_count_down);
        startButton = findViewById(R.id.btn_start);
    }

    private void bindListeners() {
        countryCodeText.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        phoneNumberEdit.addTextChangedListener(phoneTextWatcher);
    }


    /**
     * The token is the MD5 of a fixed salt followed by the phone number. Type "3" and the cached
     * country code go into the same parameter map, which TimeUtil.buildUrl turns into the request
     * URL. bindUntilEvent(DESTROY) disposes the request if the activity is destroyed before it
     * answers.
     */
    private void requestAuthCode(String phone) {
        String pwd = "YOUR_TOKEN_SALT";
        String middle = AppUtils.getMD5((pwd + phone).getBytes());
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", phone);
        paramMap.put("type", "3");
        paramMap.put("token", middle);
        paramMap.put("countryCode", "" + CountryCodeCache.getCountryCode(this));
        String signUrl = "https://auth.example/oauth/auth.do";
        String url = TimeUtil.buildUrl(signUrl, "POST", paramMap);
        //请求发送验证码，成功后开始倒计时
        ApiClient.getInstance(this).create(ApiService.class)
                .getAuthCode(url)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<PhoneInfoResp>() {
                    @Override
                    public void accept(PhoneInfoResp phoneInfoResp) throws Exception {
                        // Only status 200 starts the timer; any other status brings back the
                        // resend button and shows the server message when it is non-empty.
                        if (phoneInfoResp.getStatus() == 200) {
                            startCountDown();
                        } else {
                            sendCodeButton.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                            countDownText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(phoneInfoResp.getMessage())) {
                                UIUtil.showLongToast(ThirdPartyBindPhoneActivity.this, phoneInfoResp.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any failure, including a dropped connection, brings back the resend button
                    // with a generic network toast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sendCodeButton.setVisibility(View.GONE);
                        resendButton.setVisibility(View.VISIBLE);
                        countDownText.setVisibility(View.GONE);
                        UIUtil.showShortToast(ThirdPartyBindPhoneActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Disables the submit and clear buttons and the phone field while bindPhone runs; the success
     * and error handlers turn them back on.
     */
    private void setInputsClickable(boolean clickable) {
        startButton.setClickable(clickable);
        clearPhoneButton.setClickable(clickable);
        phoneNumberEdit.setClickable(clickable);
    }

    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Checks in order: phone present, code present, code exactly 5 characters. For example, "1234"
     * fails and "12345" passes. An empty code and a code of the wrong length show the same toast.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
            Toast.makeText(this, R.string.input_your_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.auth_input_null_short_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (code.length() != 5) {
            Toast.makeText(this, R.string.auth_input_null_short_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Computes two MD5 values: the token (salt, mobile, code) for the check request, and the sign
     * (fixed literal, code, mobile, second salt) for the binding request. The sign is built once
     * and captured by the flatMap below.
     */
    private void bindPhone(final String mobile, final String mobileCode) {
        setInputsClickable(false);
        showLoadingDialog();
        String middleStr = AppUtils.getMD5(("YOUR_TOKEN_SALT" + mobile + mobileCode).getBytes());

        final String sign = AppUtils.getMD5(("kkpoem" + mobileCode + mobile + "YOUR_SIGN_SALT").getBytes());
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", mobile);
        paramMap.put("auth", mobileCode);
        paramMap.put("token", middleStr);
        paramMap.put("countryCode", "" + CountryCodeCache.getCountryCode(this));
        String signUrl = "https://auth.example/oauth/auth_phone.do";
        String checkUrl = TimeUtil.buildUrl(signUrl, "POST", paramMap);
        //第一次验证验证码合法性，合法再绑定手机号码
        ApiClient.getInstance(this).create(ApiService.class)
                .checkAuthCode(checkUrl)
                .doOnNext(new Consumer<PhoneInfoResp>() {
                    @Override
                    public void accept(PhoneInfoResp phoneInfoResp) throws Exception {
                        if (phoneInfoResp.getStatus() != 200) {
                            throw new ApiException(phoneInfoResp.getStatus(), phoneInfoResp.getMessage());
                        }
                    }
                }).flatMap(new Function<PhoneInfoResp, ObservableSource<BasicResp>>() {
            @Override
            public ObservableSource<BasicResp> apply(PhoneInfoResp phoneInfoResp) throws Exception {
                // The binding request goes to the app's own API base URL rather than the auth host
                // used for the check.
                String signUrl = ApiConfig.getBaseUrl() + "api/auth/phoneBinding";
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("phone", mobile);
                paramMap.put("auth", mobileCode);
                paramMap.put("sign", sign);
                paramMap.put("app", "kkpoem");
                String bindUrl = TimeUtil.buildUrl(signUrl, "POST", paramMap);
                return ApiClient.getInstance(ThirdPartyBindPhoneActivity.this).create(ApiService.class).requestBasicResp(bindUrl);
            }
        }).compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp basicResp) throws Exception {
                        // The UI is restored before the status is read, so the inputs become
                        // usable again whether or not binding succeeded.
                        dismissLoadingDialog();
                        setInputsClickable(true);
                        showResendButton();
                        if (basicResp.getStatus() == 200) {
                            UIUtil.showShortToast(ThirdPartyBindPhoneActivity.this, "绑定成功");
                            // On status 200, the number is written both to the in-memory user info
                            // and through saveUserInfoBindPhone before the activity closes.
                            UserManager.getInstance(ThirdPartyBindPhoneActivity.this).getUserInfo().setUserBindPhone(mobile);
                            UserManager.getInstance(ThirdPartyBindPhoneActivity.this).getUserInfo().saveUserInfoBindPhone(mobile);

                            finish();
                        } else if (!TextUtils.isEmpty(basicResp.getMessage())) {
                            UIUtil.showLongToast(ThirdPartyBindPhoneActivity.this, basicResp.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        setInputsClickable(true);
                        showResendButton();
                        // Messages from ApiException, including the one thrown by doOnNext, are
                        // shown when non-empty; every other error gets the generic network toast.
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            e.getCode();
                            String errorMsg = e.getMessage();
                            if (!TextUtils.isEmpty(errorMsg)) {
                                UIUtil.showLongToast(ThirdPartyBindPhoneActivity.this, errorMsg);
                            }
                        } else {
                            UIUtil.showShortToast(ThirdPartyBindPhoneActivity.this, R.string.network_disabled);
                        }
                    }
                });
    }

    private void startCountDown() {
        // Disposes any earlier timer first, so two countdowns never update the same text.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // interval(0, 1 s) ticks immediately and then every second on RxJava's computation
        // scheduler. The map turns ticks 0..60 into 60..0, and observeOn moves the view updates to
        // the main thread. This subscription is not bound to the lifecycle, so onDestroy disposes
        // it.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countdownSeconds - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showCountDown(String.valueOf(aLong));
                        // The final value 0 is drawn briefly and then replaced by the resend
                        // button.
                        if (aLong == 0) {
                            sendCodeButton.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                            countDownText.setVisibility(View.GONE);
                        }
                    }
                });
    }


    private void cancelCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    private void showResendButton() {
        sendCodeButton.setVisibility(View.GONE);
        resendButton.setVisibility(View.VISIBLE);
        countDownText.setVisibility(View.GONE);
    }

    private void showCountDown(String countDown) {
        sendCodeButton.setVisibility(View.GONE);
        resendButton.setVisibility(View.GONE);
        countDownText.setVisibility(View.VISIBLE);
        // The count_down_info string is used as a format pattern with the remaining seconds as its
        // argument.
        countDownText.setText(String.format(getString(R.string.count_down_info), countDown));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is accepted; 86 is used if the extra is missing. The phone
        // field is cleared whenever the country changes.
        if (requestCode == countryCodeRequestCode && data != null) {
            int selectCountryCode = data.getIntExtra("param_country_code", 86);
            countryCodeText.setText("+" + selectCountryCode);
            CountryCodeCache.setCountryCode(this, selectCountryCode);
            phoneNumberEdit.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity, since this activity is the click listener for all of its
        // buttons.
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(countryCodeText)){
            Intent countryCodeIntent = new Intent(this, CountryCodeSelectActivity.class);
            startActivityForResult(countryCodeIntent, countryCodeRequestCode);
        } else if (v.equals(clearPhoneButton)) {
            phoneNumberEdit.setText("");
        } else if (v.equals(sendCodeButton) || v.equals(resendButton)) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                return;
            }
            String phone = phoneNumberEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, R.string.input_your_phone_number, Toast.LENGTH_SHORT).show();
                return;
            }

            codeEdit.setText("");
            codeEdit.requestFocus();
            // Shows "60" at once, hiding both send buttons before the server answers;
            // requestAuthCode brings back the resend button if the request fails.
            showCountDown("60");
            requestAuthCode(phone);
        } else if (v.equals(startButton)) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!validateInputs()) {
                return;
            }
            // The countdown stops on submit, and bindPhone's handlers show the resend button
            // afterwards.
            cancelCountDown();
            Analytics.onEvent(this, "login_by_auth_code_click");
            bindPhone(phoneNumberEdit.getText().toString(), codeEdit.getText().toString());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings while the number
        // and code are on screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_phone_bind);

        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is not bound to the lifecycle, so it is disposed here along with any open
        // loading dialog.
        cancelCountDown();
        dismissLoadingDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
