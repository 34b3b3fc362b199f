/*
 * Logs a user in with a phone number and a five-character SMS code. Tapping send or resend asks
 * the server to send a code, and on success a sixty-second countdown swaps the send, resend and
 * countdown views. Tapping start validates the inputs and verifies the code, then chains a second
 * request that exchanges phone and code for a token, which a third call uses to log in. That reply
 * is stored through the cookie store and user manager. Results reach the screen either directly in
 * subscriber callbacks or through a weakly held handler, and a grade dialog can hold login open
 * until onGradeSelected closes every activity on the stack.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import analytics.Analytics;

import com.android.volley.RequestQueue;
import com.kk.common.utils.ActivityStackManager;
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
import com.kk.poem.net.netbean.ThirdPartyLoginRet;
import com.kk.poem.user.CookieManager;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.cache.CountryCodeCache;
import com.kk.poem.user.cache.UmengTokenCache;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.view.fragment.UserGradeFragment;
import com.kk.poem.http.RequestQueueHolder;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Acts as the grade dialog's listener so that a newly logged-in user without a major can complete
 * login by picking a grade.
 */
public class PhoneAuthCodeLoginActivity extends UserAfkActivity implements View.OnClickListener, UserGradeFragment.GradeSelectListener {

    /**
     * Message codes read by LoginResultHandler: success shows a toast and closes the activity
     * stack, while the two failure codes restore the inputs and show different toasts.
     */
    private static final int MSG_LOGIN_SUCCESS = 100;
    private static final int MSG_LOGIN_FAIL = 101;
    private static final int MSG_LOGIN_BBS_FAIL = 102;

    private ImageButton backButton;
    private TextView countryCodeText;
    private EditText phoneNumberEdit;
    private EditText codeEdit;
    private View phoneLine;
    private View codeLine;
    private View cancelPhoneButton;
    private TextView sendCodeButton;
    private TextView resendButton;
    private TextView countDownText;
    private Button btntart;
    private UserGradeFragment gradeFragment;
    private LoginResultHandler loginHandler;
    private UserManager userManager;
    private LoadingDialog loadingDialog;
    /**
     * Tag handed to the Volley queue's cancelAll in onDestroy.
     */
    private Object volleyTag = new Object();
    /**
     * Holds the running countdown subscription so that a new countdown, or onDestroy, can dispose
     * it first.
     */
    private Disposable countDownDisposable;
    /**
     * Countdown length in seconds, and also the first number shown when a code is requested.
     */
    private final int countDownSeconds = 60;
    private final int successMessage = 100;

    /**
     * Shows the clear-phone button only while the phone field has text.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                cancelPhoneButton.setVisibility(View.VISIBLE);
            } else {
                cancelPhoneButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Checks run in order: phone non-empty, code non-empty, code exactly five characters; the
     * first failing check shows a toast and returns false. For example "1234" fails the length
     * check and shows the same prompt as an empty code.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
            Toast.makeText(this, R.string.input_your_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        String authCode = codeEdit.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            Toast.makeText(this, R.string.auth_input_null_short_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the character count is checked, so "12a45" passes here.
        if (authCode.length() != 5) {
            Toast.makeText(this, R.string.auth_input_null_short_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The null check covers calls made before any login attempt has created the dialog, such as
     * from onDestroy.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void openMineInfo() {
        Intent intent = new Intent(this, MineInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Must run after initViews, since every listener target is looked up there; calling it earlier
     * would hit null fields.
     */
    private void bindListeners() {
        countryCodeText.setOnClickListener(this);
        cancelPhoneButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        btntart.setOnClickListener(this);
        phoneNumberEdit.addTextChangedListener(phoneTextWatcher);
    }

    /**
     * Looks up every view field used elsewhere; the country code label is seeded from
     * CountryCodeCache so it matches what the requests will send.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_only_bar_name);
        titleText.setText(R.string.phone_auth_code_login);
        View titleDivider = findViewById(R.id.title_only_bar_divider);
        titleDivider.setVisibility(View.VISIBLE);

        countryCodeText = (TextView) findViewById(R.id.country_code_text);
        int regionCode = CountryCodeCache.getCountryCode(this);
        countryCodeText.setText("+" + regionCode);
        phoneNumberEdit = (EditText) findViewById(R.id.et_phone_number);
        phoneLine = findViewById(R.id.et_phone_line);
        // Swaps the underline drawable with focus to mark which field is active.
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
        cancelPhoneButton = findViewById(R.id.btn_phone_cancel);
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
        sendCodeButton = (TextView) findViewById(R.id.btn_send);
        resendButton = (TextView) findViewById(R.id.btn_resend);
        countDownText = (TextView) findViewById(R.id.tv_count_down);
        btntart = (Button) findViewById(R.id.btn_start);
    }

    /**
     * Clears any previous session, then sends the token from the verify step to thirdPartyLogin;
     * the reply is delivered on the main thread and dropped once the activity is destroyed.
     */
    private void loginWithAuthToken(String token) {
        userManager.logout();
        String appId = "kk";
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .thirdPartyLogin(appId, token)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ThirdPartyLoginRet>() {
                    @Override
                    public void accept(ThirdPartyLoginRet basicResp) throws Exception {
                        // Both callbacks first restore the inputs and dismiss the dialog, whatever
                        // the outcome.
                        setInputsClickable(true);
                        hideLoadingDialog();
                        // Only status 200 counts as success. Any other status shows the server
                        // message, or the handler's bbs-failure toast when that message is empty.
                        if (basicResp.getStatus() == 200) {
                            ThirdPartyLoginRet.LoginUserInfo userInfo = basicResp.getData();
                            // Persists the cookie and the full profile before any broadcast is
                            // sent or the grade dialog is shown.
                            CookieManager.saveCookie(PhoneAuthCodeLoginActivity.this, basicResp.getCookie());
                            userManager.saveUserInfo(
                                    userInfo.getUserId(),
                                    userInfo.getNickname(),
                                    userInfo.getPortrait(),
                                    userInfo.getTags(),
                                    userInfo.getMajor(),
                                    userInfo.getMinor(),
                                    userInfo.getType(),
                                    userInfo.getApproveAuth(),
                                    userInfo.getGroupAuth(),
                                    userInfo.getGroupCount(),
                                    userInfo.getGender(),
                                    userInfo.getBirthday(),
                                    userInfo.getDoctor(),
                                    userInfo.getGoodsAuth(),
                                    userInfo.getThirdType(),
                                    userInfo.getBindPhone(),
                                    userInfo.getKknum()
                            );
                            reportUmengToken();
                            // Type 2 gets an extra broadcast. The ordinary success broadcast still
                            // follows later, either in the else branch below or from
                            // onGradeSelected.
                            if (userInfo.getType() == 2) {
                                LocalBroadcastManager.getInstance(PhoneAuthCodeLoginActivity.this)
                                        .sendBroadcast(new Intent("com.kk.poem.action.broadcast_bbs_login_success_with_authority"));
                            }
                            // An empty major means login completion waits for onGradeSelected. The
                            // dialog is not cancelable, and onBackPressed also blocks back while
                            // it shows.
                            if (TextUtils.isEmpty(userInfo.getMajor())) {
                                // The user still has to choose a grade before login completes
                                if (gradeFragment != null) {
                                    gradeFragment.dismiss();
                                }
                                gradeFragment = new UserGradeFragment();
                                gradeFragment.setCancelable(false);
                                gradeFragment.show(getSupportFragmentManager(), "user_grade_dialog");
                            } else {
                                // The handler message is processed on a later main-loop pass, so
                                // the broadcast on the next line is sent before the activities
                                // close.
                                loginHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                                sendBbsLoginBroadcast();
                            }
                        } else {
                            if (!TextUtils.isEmpty(basicResp.getMessage())) {
                                showToast(basicResp.getMessage());
                            } else {
                                loginHandler.sendEmptyMessage(MSG_LOGIN_BBS_FAIL);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any error, whether network or parsing, ends in the generic login failure
                    // toast via the handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setInputsClickable(true);
                        hideLoadingDialog();
                        loginHandler.sendEmptyMessage(MSG_LOGIN_FAIL);
                    }
                });
    }

    /**
     * Uploads the cached push token after login. It is skipped when none is cached, and both
     * result callbacks are empty, so the outcome never affects login.
     */
    private void reportUmengToken() {
        String umentToken = UmengTokenCache.getUmentToken(this);
        if (TextUtils.isEmpty(umentToken)) {
            return;
        }
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .uploadPushToken(umentToken, "android")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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

    /**
     * Disables the inputs and shows the dialog before the request. Every failure path below
     * re-enables them, and on success loginWithAuthToken does so in its callbacks.
     */
    private void verifyPhoneAndLogin(final String phone, final String authCode) {
        setInputsClickable(false);
        showLoadingDialog();
        // The request token is the MD5 of a fixed prefix, the phone and the code, computed per
        // call; the country code is read from CountryCodeCache at call time.
        String token = AppUtils.getMD5(("YOUR_TOKEN_SALT" + phone + authCode).getBytes());
        String url = "https://api.example/oauth/auth_phone.do";
        int countryCode = CountryCodeCache.getCountryCode(this);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("phone", phone);
        paramMap.put("auth", authCode);
        paramMap.put("token", token);
        paramMap.put("countryCode", "" + countryCode);
        // The URL built from the parameter map is the only argument verifyPhoneAuth takes, so
        // every field must be in paramMap before this call.
        url = TimeUtil.buildUrl(url, "POST", paramMap);
        // Verify the auth code first, then log in with the verified phone
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .verifyPhoneAuth(url)
                .doOnNext(new Consumer<PhoneInfoResp>() {
                    @Override
                    public void accept(PhoneInfoResp phoneInfoResp) throws Exception {
                        // Turning a non-200 status into ApiException stops the chain before the
                        // login request in flatMap is sent; the error consumer then shows the
                        // exception's message.
                        if (phoneInfoResp.getStatus() != 200) {
                            throw new ApiException(phoneInfoResp.getStatus(), phoneInfoResp.getMessage());
                        }
                    }
                })
                .flatMap(new Function<PhoneInfoResp, ObservableSource<PhoneInfoResp>>() {
                    @Override
                    public ObservableSource<PhoneInfoResp> apply(PhoneInfoResp phoneInfoResp) throws Exception {
                        // The second request's sign is the MD5 of app code, auth code, phone and a
                        // fixed key concatenated in that order, so changing the order changes the
                        // sign.
                        String loginUrl = ApiConfig.getBaseUrl() + "api/auth/phoneVerifyCodeLogin";
                        String appCode = "kkpoem";
                        String signCode = "YOUR_SIGN_KEY";
                        String signInfo = appCode + authCode + phone + signCode;
                        return ApiClient.getInstance(PhoneAuthCodeLoginActivity.this)
                                .create(ApiService.class)
                                .phoneVerifyCodeLogin(
                                        TimeUtil.buildUrl(loginUrl, "POST", new HashMap<String, String>() {
                                            {
                                                put("phone", phone);
                                                put("auth", authCode);
                                                put("sign", AppUtils.getMD5(signInfo.getBytes()));
                                                put("app", appCode);
                                                put("countryCode", "" + CountryCodeCache.getCountryCode(PhoneAuthCodeLoginActivity.this));
                                            }
                                        }));
                    }
                })
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<PhoneInfoResp>() {
                    @Override
                    public void accept(PhoneInfoResp phoneInfoResp) throws Exception {
                        // Checks the login request's own status; a 200 passes its data field on as
                        // the token for loginWithAuthToken, and the loading dialog stays up until
                        // that call ends.
                        if (phoneInfoResp.getStatus() == 200) {
                            String token = phoneInfoResp.getData();
                            onAuthVerified(token);
                        } else {
                            hideLoadingDialog();
                            setInputsClickable(true);
                            if (!TextUtils.isEmpty(phoneInfoResp.getMessage())) {
                                UIUtil.showShortToast(PhoneAuthCodeLoginActivity.this, phoneInfoResp.getMessage());
                            } else {
                                // With no server message, the toast shows the generic failure text
                                // plus the numeric status; for example status 500 gives the text
                                // followed by " code: 500".
                                UIUtil.showShortToast(PhoneAuthCodeLoginActivity.this, getString(R.string.login_fail_1) + " code: " +phoneInfoResp.getStatus());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingDialog();
                        setInputsClickable(true);
                        // ApiException comes from the doOnNext check, and its message is shown
                        // only when non-empty, otherwise nothing is shown. Any other throwable is
                        // reported as a network problem.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            exception.getCode();
                            String message = exception.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                UIUtil.showShortToast(PhoneAuthCodeLoginActivity.this, message);
                            }
                        } else {
                            UIUtil.showShortToast(PhoneAuthCodeLoginActivity.this, R.string.network_disabled);
                        }
                    }
                });
    }

    /**
     * Asks the server to send a code to the phone with type "2", signed with the MD5 of the fixed
     * prefix and the phone. onClick has already switched to the countdown view before this runs.
     */
    private void requestVerifyCode(String phone) {
        String token = AppUtils.getMD5(("YOUR_TOKEN_SALT" + phone).getBytes());
        int countryCode = CountryCodeCache.getCountryCode(this);
        String url = "https://api.example/oauth/auth.do";
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("phone", phone);
        paramMap.put("type", "2");
        paramMap.put("token", token);
        paramMap.put("countryCode", "" + countryCode);
        url = TimeUtil.buildUrl(url, "POST", paramMap);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .requestAuthCode(url)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<PhoneInfoResp>() {
                    @Override
                    public void accept(PhoneInfoResp phoneInfoResp) throws Exception {
                        if (phoneInfoResp.getStatus() == 200) {
                            // Only a 200 starts the live countdown, which replaces the static
                            // value that onClick showed.
                            startCountDownTimer();
                        } else {
                            // On failure the countdown view is swapped for the resend button so
                            // the user can try again at once.
                            sendCodeButton.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                            countDownText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(phoneInfoResp.getMessage())) {
                                UIUtil.showShortToast(PhoneAuthCodeLoginActivity.this, phoneInfoResp.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sendCodeButton.setVisibility(View.GONE);
                        resendButton.setVisibility(View.VISIBLE);
                        countDownText.setVisibility(View.GONE);
                        UIUtil.showShortToast(PhoneAuthCodeLoginActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Closes every activity tracked by ActivityStackManager, then finishes this one as well.
     */
    private void finishAllActivities() {
        ActivityStackManager.getInstance().finishAll();
        finish();
    }

    private void sendBbsLoginBroadcast() {
        LocalBroadcastManager.getInstance(PhoneAuthCodeLoginActivity.this)
                .sendBroadcast(new Intent("com.kk.poem.action.broadcast_bbs_login_success"));
    }

    /**
     * Only the start button, the clear button and the phone field are toggled; the send, resend,
     * country and code views stay active during a request.
     */
    private void setInputsClickable(boolean clickable) {
        btntart.setClickable(clickable);
        cancelPhoneButton.setClickable(clickable);
        phoneNumberEdit.setClickable(clickable);
    }

    /**
     * A fresh cancelable dialog is made on each call and stored in the field that
     * hideLoadingDialog dismisses.
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * Disposes any running countdown first so two timers never update the same views.
     */
    private void startCountDownTimer() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // Emits countDownSeconds, countDownSeconds - 1, ..., 0 once per second
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countDownSeconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countDownSeconds - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showCountDown(String.valueOf(aLong));
                        // At zero the countdown view gives way to the resend button, and the
                        // stream then completes because take has reached its count.
                        if (aLong == 0L) {
                            sendCodeButton.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                            countDownText.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Called from onDestroy so the timer stops touching views after the activity is gone.
     */
    private void cancelCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    /**
     * Shows only the countdown label and hides both buttons; for example "60" fills the
     * count_down_info format's argument.
     */
    private void showCountDown(String time) {
        sendCodeButton.setVisibility(View.GONE);
        resendButton.setVisibility(View.GONE);
        countDownText.setVisibility(View.VISIBLE);
        countDownText.setText(String.format(getString(R.string.count_down_info), time));
    }

    /**
     * Public entry point from the verify chain into the login request.
     */
    public void onAuthVerified(String token) {
        loginWithAuthToken(token);
    }

    /**
     * Called by the grade dialog once a grade is picked. It completes the login that
     * loginWithAuthToken left open and closes the activity stack.
     */
    @Override
    public void onGradeSelected() {
        if (gradeFragment != null) {
            gradeFragment.dismiss();
        }
        sendBbsLoginBroadcast();
        finishAllActivities();
    }

    /**
     * Request code 100 matches the one used for CountryCodeSelectActivity in onClick, and without
     * a returned extra the code falls back to 86. The chosen code is cached for later requests and
     * the phone field is cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            int regionCode = data.getIntExtra("param_country_code", 86);
            countryCodeText.setText("+" + regionCode);
            CountryCodeCache.setCountryCode(this, regionCode);
            phoneNumberEdit.setText("");
        }
    }

    /**
     * Back is blocked only while the grade dialog is showing for a user with no major yet, which
     * keeps login from being left half finished.
     */
    @Override
    public void onBackPressed() {
        String major = userManager.getUserInfo().getUserMajor();
        if (TextUtils.isEmpty(major) && gradeFragment != null && gradeFragment.getDialog().isShowing()) {
            UIUtil.showShortToast(this, R.string.perfect_info_prompt_text);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dispatches by comparing the clicked view with the stored fields.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(countryCodeText)) {
            Intent intent = new Intent(this, CountryCodeSelectActivity.class);
            startActivityForResult(intent, 100);
        } else if (v.equals(cancelPhoneButton)) {
            phoneNumberEdit.setText("");
        } else if (v.equals(sendCodeButton) || v.equals(resendButton)) {
            // Network is checked before the phone field, so taps made while offline never reach
            // requestVerifyCode.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                return;
            }
            String phone = phoneNumberEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, R.string.input_your_phone_number, Toast.LENGTH_SHORT).show();
                return;
            }
            // Clears and focuses the code field and shows the countdown at once, before the server
            // replies; requestVerifyCode later starts the live timer or falls back to resend.
            codeEdit.setText("");
            codeEdit.requestFocus();
            showCountDown("" + countDownSeconds);
            requestVerifyCode(phone);
        } else if (v.equals(btntart)) {
            // Start runs the network check, then validateInputs, then logs an analytics event, and
            // only then begins the verify-and-login chain.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!validateInputs()) {
                return;
            }
            Analytics.onEvent(this, "login_by_auth_code_click");
            verifyPhoneAndLogin(phoneNumberEdit.getText().toString(), codeEdit.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays such
        // as recent-apps thumbnails.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_phone_auth_code_login);
        // The handler is created here on the main thread so its messages run on the main looper.
        // Both it and the user manager must exist before any click can start a login.
        loginHandler = new LoginResultHandler(this);
        userManager = UserManager.getInstance(this);
        initViews();
        bindListeners();
    }

    /**
     * Stops the timer, dismisses the dialog and cancels Volley requests tagged with volleyTag; the
     * Rx requests end through bindUntilEvent(DESTROY).
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
        hideLoadingDialog();
        RequestQueue queue = RequestQueueHolder.getRequestQueue();
        if (queue != null) {
            queue.cancelAll(volleyTag);
        }
    }

    /**
     * Static with a weak reference so pending messages don't keep a destroyed activity alive;
     * messages that arrive after the activity is collected are ignored.
     */
    private static class LoginResultHandler extends Handler {

        private WeakReference<PhoneAuthCodeLoginActivity> activityRef;

        public LoginResultHandler(PhoneAuthCodeLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PhoneAuthCodeLoginActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_LOGIN_SUCCESS:
                        activity.showToast(R.string.login_success);
                        activity.finishAllActivities();
                        break;
                    case MSG_LOGIN_BBS_FAIL:
                        activity.hideLoadingDialog();
                        activity.setInputsClickable(true);
                        activity.showToast(R.string.login_bbs_fail);
                        break;
                    case MSG_LOGIN_FAIL:
                        activity.hideLoadingDialog();
                        activity.setInputsClickable(true);
                        activity.showToast(R.string.login_fail);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
