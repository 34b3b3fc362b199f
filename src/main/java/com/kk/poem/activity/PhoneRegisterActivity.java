/*
 * Drives a phone-number registration screen: the user types a number, may pick a country code in
 * another screen, and taps start to request a verification code. requestRegisterCode checks
 * connectivity and input, locks the start and login buttons, shows a loading dialog and sends a
 * signed request through ApiClient. The reply then opens ValidatePhoneActivity, shows the
 * already-registered dialog, or toasts a message. The phoneNumber field is written when the
 * request is built and read by the reply handler, and the activity adds itself to
 * ActivityStackManager in onCreate and removes itself in onDestroy.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.kk.common.utils.ActivityStackManager;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.bean.CountryCodeChangeEvent;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.PhoneInfoResp;
import com.kk.poem.user.cache.CountryCodeCache;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.LoadingDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号注册界面
 */
public class PhoneRegisterActivity extends UserAfkActivity implements View.OnClickListener {
    /**
     * Passed to CountryCodeSelectActivity; onActivityResult reads the returned code only when the
     * request code matches this value.
     */
    private static final int REQUEST_COUNTRY_CODE = 100;
    private ImageButton backButton;
    private EditText phoneInput;
    private View cancelButton;
    private TextView countryCodeText;
    private Button startButton;
    private View loginButton;
    /**
     * Captured when the request is sent, so edits made while it is pending do not change what the
     * reply handler forwards; several reply branches reset it to an empty string.
     */
    private String phoneNumber;
    /**
     * Replaced on each showLoadingDialog call, so only the most recent instance can be dismissed
     * through this field.
     */
    private LoadingDialog loadingDialog;

    /**
     * Rejects only an empty field, with a prompt toast; there is no format or length check, so a
     * single space passes.
     */
    private boolean isPhoneInputValid() {
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            Toast.makeText(this, R.string.input_your_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The network and input checks return before the buttons are locked, so an early exit never
     * leaves them unclickable.
     */
    private void requestRegisterCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isPhoneInputValid()) {
            return;
        }

        // Locking both buttons blocks a second request or a jump to login while this one is
        // pending; both the reply and error consumers unlock them.
        setButtonsClickable(false);
        showLoadingDialog();

        Map<String, Object> params = new HashMap<>();
        phoneNumber = phoneInput.getText().toString();
        params.put("phone", phoneNumber);
        params.put("type", "0");
        // The country code is read from the cache at send time, so a code picked earlier through
        // onActivityResult is included; it is concatenated with "" so it is sent as a string.
        params.put("countryCode", "" + CountryCodeCache.getCountryCode(this));
        // The token is the MD5 of a fixed prefix followed by the phone number, so it differs for
        // every number.
        params.put("token", AppUtils.getMD5(("YOUR_APP_SECRET" + phoneNumber).getBytes()));
        // TimeUtil.buildUrl folds the params into the URL that requestPhoneAuth is then called
        // with.
        String url = TimeUtil.buildUrl("https://auth.example/oauth/auth.do", "POST", params);

        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so a
        // late reply does not start an activity or show toasts from a destroyed screen.
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .requestPhoneAuth(url)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<PhoneInfoResp>() {
                    @Override
                    public void accept(PhoneInfoResp response) throws Exception {
                        dismissLoadingDialog();
                        setButtonsClickable(true);
                        // Status 200 with non-empty data opens ValidatePhoneActivity with the
                        // saved number and the "register" option; with empty data the number is
                        // cleared and the value is passed to DebugUtil.assertFalse.
                        if (response.getStatus() == 200) {
                            String requestId = response.getData();
                            if (!TextUtils.isEmpty(requestId)) {
                                Intent intent = new Intent(PhoneRegisterActivity.this, ValidatePhoneActivity.class);
                                intent.putExtra("param_phone_number", phoneNumber);
                                intent.putExtra("param_phone_option", "register");
                                startActivity(intent);
                            } else {
                                phoneNumber = "";
                                DebugUtil.assertFalse("response.getData():" + requestId);
                            }
                        } else if (response.getStatus() == -400) {
                            Toast.makeText(PhoneRegisterActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (response.getStatus() == -403) {
                            Toast.makeText(PhoneRegisterActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (response.getStatus() == -405) {
                            Toast.makeText(PhoneRegisterActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (response.getStatus() == -802) {
                            showAlreadyRegisteredDialog(phoneNumber);
                            phoneNumber = "";
                        } else if (response.getStatus() == -500) {
                            phoneNumber = "";
                            Toast.makeText(PhoneRegisterActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                        } else {
                            phoneNumber = "";
                            DebugUtil.assertFalse("response.getStatus():" + response.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Errors get the same cleanup as a reply: buttons restored and the loading
                        // dialog closed.
                        setButtonsClickable(true);
                        dismissLoadingDialog();
                        Toast.makeText(PhoneRegisterActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Compares against the views saved in initViews; a click from any other view is ignored.
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(cancelButton)) {
            // Clearing the text fires afterTextChanged with length 0, which hides the cancel
            // button again.
            phoneInput.setText("");
        } else if (v.equals(startButton)) {
            requestRegisterCode();
        } else if (v.equals(loginButton)) {
            goToPhoneLogin();
        } else if (v.equals(countryCodeText)) {
            // The chosen code comes back through onActivityResult with REQUEST_COUNTRY_CODE.
            startActivityForResult(new Intent(this, CountryCodeSelectActivity.class), REQUEST_COUNTRY_CODE);
        }
    }

    /**
     * Must run after initViews, since every field used here is assigned there.
     */
    private void bindListeners() {
        phoneInput.addTextChangedListener(textWatcher);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        countryCodeText.setOnClickListener(this);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.image_back);
        TextView titleName = (TextView) findViewById(R.id.title_only_bar_name);
        titleName.setText(R.string.phone_number_register);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);
        phoneInput = (EditText) findViewById(R.id.et_phone_number);
        cancelButton = findViewById(R.id.btn_phone_cancel);
        startButton = (Button) findViewById(R.id.btn_start);
        loginButton = findViewById(R.id.btn_login);
        countryCodeText = (TextView) findViewById(R.id.country_code_text);
        // Shows the cached code with a plus prefix, e.g. 86 becomes "+86".
        int code = CountryCodeCache.getCountryCode(this);
        countryCodeText.setText("+" + code);
    }

    /**
     * Finishing after starting login removes this screen from the back stack.
     */
    private void goToPhoneLogin() {
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        startActivity(intent);

        finish();
    }

    private void setButtonsClickable(boolean clickable) {
        startButton.setClickable(clickable);
        loginButton.setClickable(clickable);
    }

    /**
     * Shows the cancel button only while the field holds text: typing one digit shows it, deleting
     * that digit hides it.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 显示手机号已注册的Dialog
     *
     * @param phoneNumber 手机号
     */
    private void showAlreadyRegisteredDialog(final String phoneNumber) {
        // The negative button only closes the dialog; the positive button also finishes this
        // activity.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(String.format(getResources().getString(R.string.register_is_already), phoneNumber));
        dialog.setNegativeText(R.string.register_is_already_cancel);
        dialog.setPositiveText(R.string.register_is_already_ok);

        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示Loading的Dialog
     */
    private void showLoadingDialog() {
        // The dialog is cancellable, so the user can close it while the request continues; the
        // buttons stay locked until a reply or error arrives.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        initViews();
        bindListeners();
        // Paired with the removal in onDestroy.
        ActivityStackManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is not checked, so any non-null returned intent is applied.
        if (requestCode == REQUEST_COUNTRY_CODE && intent != null) {
            // Falls back to 86 when the extra is absent.
            final int code = intent.getIntExtra("param_country_code", 86);
            countryCodeText.setText("+" + code);
            CountryCodeCache.setCountryCode(this, code);
            // The typed number is cleared after a country change, and a CountryCodeChangeEvent is
            // posted on the default RxBus so its subscribers receive the new code.
            phoneInput.setText("");
            RxBus.getDefault().post(new CountryCodeChangeEvent(code));
        }
    }
}
