/*
 * Second step of phone verification for registration or another phone option. It shows the target
 * number and runs a 60-second countdown before a resend is allowed. It sends the typed 5-digit
 * code to the server and, on success, passes number, option and code to `SetPasswordActivity`.
 * Both requests disable the buttons and show a loading dialog until a response or error arrives.
 * Their subscriptions end when the activity is destroyed.
 */
package com.kk.poem.activity;

import android.content.Intent;
import io.reactivex.functions.Consumer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.common.utils.ActivityStackManager;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.PhoneInfoResp;
import com.kk.poem.user.cache.CountryCodeCache;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.LoadingDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;


public class ValidatePhoneActivity extends UserAfkActivity implements View.OnClickListener {
    private View backButton;

    private TextView sendToNumberView;
    private EditText codeInput;
    private TextView countDownView;
    private Button nextButton;
    private View resendButton;
    private View loginButton;

    private String phoneNumber;
    private String phoneOption;

    private String countDownFormat;

    /**
     * Delay between countdown ticks, in milliseconds.
     */
    private final int tickIntervalMs = 1000;
    /**
     * Seconds in each countdown; also the value `remainingSeconds` is reset to when a countdown
     * ends.
     */
    private final int totalSeconds = 60;

    /**
     * Starts full so the first display reads 60.
     */
    private int remainingSeconds = totalSeconds;
    private LoadingDialog loadingDialog;
    /**
     * Each message takes one second off. At zero it restores the full count, hides the countdown,
     * shows resend and stops. Otherwise it calls `startCountDown`, which shows the new value and
     * queues the next tick. Trace: 60 is shown, the first tick shows 59, and the tick after 1
     * reaches 0 and reveals resend, so 60 ticks in all.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                remainingSeconds = totalSeconds;
                countDownView.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                return;
            }

            startCountDown();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_validate);

        phoneNumber = getIntent().getStringExtra("param_phone_number");
        phoneOption = getIntent().getStringExtra("param_phone_option");
        // Both extras are required; without them the screen finishes before any view is found or
        // any countdown starts.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(phoneOption)) {
            DebugUtil.assertFalse();
            finish();
            return;
        }

        findViews();
        setClickListeners();
        showPhoneInfo();
        // Registered with the activity stack manager here and removed in `onDestroy`.
        ActivityStackManager.getInstance().add(this);
    }

    private void findViews() {
        backButton = findViewById(R.id.image_back);
        ((TextView) findViewById(R.id.title_only_bar_name)).setText(R.string.validation_phone);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);
        sendToNumberView = (TextView) findViewById(R.id.tv_send_to_number);
        codeInput = (EditText) findViewById(R.id.et_code);
        countDownView = (TextView) findViewById(R.id.tv_count_down);
        nextButton = (Button) findViewById(R.id.btn_next);
        resendButton = findViewById(R.id.btn_resend);
        loginButton = findViewById(R.id.btn_login);
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    private void showPhoneInfo() {
        // The number is shown with the cached country code, e.g. "+" then the code, a space, then
        // the number.
        sendToNumberView.setText("+" + CountryCodeCache.getCountryCode(this) + " " + phoneNumber);
        // Must be set before `startCountDown`, which formats `remainingSeconds` with it.
        countDownFormat = getString(R.string.count_down_info);
        startCountDown();
    }

    /**
     * Each call shows the current count and queues one delayed message; the handler calls back
     * here, forming the countdown loop. Resend is hidden for as long as the loop runs.
     */
    private void startCountDown() {
        resendButton.setVisibility(View.GONE);
        countDownView.setVisibility(View.VISIBLE);
        countDownView.setText(String.format(countDownFormat, remainingSeconds));
        handler.sendEmptyMessageDelayed(0, tickIntervalMs);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(resendButton)) {
            requestSendCode();
        } else if (v.equals(nextButton)) {
            submitCode();
        } else if (v.equals(loginButton)) {
            startActivity(new Intent(this, PhoneLoginActivity.class));
        }
    }

    /**
     * Steps run in order: local format check, network check, then the server request; a failed
     * step shows its own toast and stops.
     */
    private void submitCode() {
        String code = codeInput.getText().toString();
        if (!isValidCode(code)) return;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        verifyCode(code);
    }

    private boolean isValidCode(String code) {
        // The code must be exactly 5 characters: "1234" and "123456" are both rejected with a
        // toast.
        if (TextUtils.isEmpty(code) || code.length() != 5) {
            Toast.makeText(this, R.string.auth_input_null_short_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Asks the server to send a code to the number. A 200 status with non-empty data starts a new
     * countdown. -403 shows the server's message, -500 or a request error shows the network toast,
     * and other statuses only reach the debug assertion.
     */
    private void requestSendCode() {
        setButtonsClickable(false);

        showLoading();

        Map<String, String> param = new HashMap<String, String>();
        param.put("phone", phoneNumber);
        // "register" maps to "0"; any other option maps to "1".
        param.put("type", phoneOption.equals("register") ? "0" : "1");
        param.put("countryCode", CountryCodeCache.getCountryCode(this) + "");
        // The token is an MD5 of a fixed string followed by the phone number; `verifyCode` also
        // appends the code.
        param.put("token", AppUtils.getMD5(("YOUR_TOKEN_SALT" + phoneNumber).getBytes()));
        String url = TimeUtil.buildUrl(
                "https://api.example/oauth/auth.do", "POST",
                param);
        // The lifecycle binding to `DESTROY` disposes the request when the activity is destroyed,
        // so neither callback runs after that.
        ApiClient.getInstance(this)
                .create(ApiService.class).sendAuthCode(url)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<PhoneInfoResp>() {
                    @Override
                    public void accept(PhoneInfoResp response) throws Exception {
                        // Buttons and dialog are restored first in both callbacks, so every
                        // outcome leaves the screen usable again.
                        setButtonsClickable(true);
                        dismissLoading();
                        if (response.getStatus() == 200) {
                            String data = response.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // `remainingSeconds` was reset to 60 when the last countdown
                                // ended, so this starts a full new one.
                                startCountDown();
                            } else {
                                DebugUtil.assertFalse("response.isData():" + data);
                            }
                        } else if (response.getStatus() == -403) {
                            Toast.makeText(ValidatePhoneActivity.this, response.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        } else if (response.getStatus() == -405) {
                            DebugUtil.assertFalse("response.getStatus():" + response.getStatus());
                        } else if (response.getStatus() == -500) {
                            Toast.makeText(ValidatePhoneActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            DebugUtil.assertFalse("response.getStatus():" + response.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setButtonsClickable(true);
                        dismissLoading();
                        Toast.makeText(ValidatePhoneActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * Sends the number and typed code to the server. Only a 200 status whose data is the string
     * "true" moves on to `SetPasswordActivity`; a 200 with any other data only reaches the debug
     * assertion.
     */
    private void verifyCode(final String code) {
        setButtonsClickable(false);

        showLoading();

        Map<String, String> param = new HashMap<String, String>();
        param.put("phone", phoneNumber);
        param.put("auth", code);
        param.put("countryCode", CountryCodeCache.getCountryCode(this) + "");
        // Token as in `requestSendCode`, with the code appended after the number.
        param.put("token", AppUtils.getMD5(("YOUR_TOKEN_SALT" + phoneNumber + code).getBytes()));
        String url = TimeUtil.buildUrl(
                "https://api.example/oauth/auth_phone.do", "POST",
                param);
        ApiClient.getInstance(this)
                .create(ApiService.class).verifyAuthCode(url)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<PhoneInfoResp>() {
                    @Override
                    public void accept(PhoneInfoResp response) throws Exception {
                        setButtonsClickable(true);
                        dismissLoading();
                        if (response.getStatus() == 200) {
                            String data = response.getData();
                            if (!TextUtils.isEmpty(data) && "true".equals(data)) {
                                Intent intent = new Intent(ValidatePhoneActivity.this, SetPasswordActivity.class);
                                intent.putExtra("param_phone_number", phoneNumber);
                                intent.putExtra("param_phone_option", phoneOption);
                                intent.putExtra("param_phone_message_code", code);
                                startActivity(intent);
                            } else {
                                DebugUtil.assertFalse("response.getStatus():" + response.getStatus());
                            }
                        } else if (response.getStatus() == -600) {
                            codeInput.setText("");
                            Toast.makeText(ValidatePhoneActivity.this, response.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        } else if (response.getStatus() == -601) {
                            Toast.makeText(ValidatePhoneActivity.this, response.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        } else if (response.getStatus() == -500) {
                            Toast.makeText(ValidatePhoneActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(ValidatePhoneActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT)
                                    .show();
                            DebugUtil.assertFalse("response.getStatus():" + response.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setButtonsClickable(true);
                        dismissLoading();
                        Toast.makeText(ValidatePhoneActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * Blocks repeat taps on next, login and resend while a request is in flight.
     */
    private void setButtonsClickable(boolean clickable) {
        nextButton.setClickable(clickable);
        loginButton.setClickable(clickable);
        resendButton.setClickable(clickable);
    }

    /**
     * A new dialog is made on each call. Cancelling it only hides it; the request keeps running
     * and its callback still re-enables the buttons.
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);

        loadingDialog.show();
    }

    private void dismissLoading() {
        // The field is null until the first `showLoading` call.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown tick so the handler does not update views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        ActivityStackManager.getInstance().remove(this);
    }
}
