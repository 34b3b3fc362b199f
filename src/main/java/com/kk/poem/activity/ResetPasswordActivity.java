/*
 * Handles the first step of resetting a password by phone. The user enters a phone number, can
 * change the country code, and taps next to ask the server whether the number is known. Status 200
 * with data "true" moves on to ValidatePhoneActivity with the number and a reset_password option,
 * and status -404 instead offers to open registration. While the request runs, the inputs are made
 * non-clickable and a loading dialog is shown; the success and error callbacks both undo this. The
 * chosen country code is kept in CountryCodeCache, which is read both for display and when the
 * request is built.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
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

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {


    private View backButton;
    private EditText phoneEditText;
    private View clearButton;

    private Button nextButton;
    private TextView countryCodeText;
    /**
     * Request code for CountryCodeSelectActivity. onActivityResult ignores results that carry any
     * other code.
     */
    private final int REQUEST_COUNTRY_CODE = 100;
    /**
     * A new dialog is created for each request. It is null until the first request, which is why
     * dismissLoadingDialog checks it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Rejects only an empty field. Any non-empty text, whatever its format or length, is sent to
     * the server.
     */
    private boolean validatePhoneInput() {
        String phone = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(ResetPasswordActivity.this, R.string.input_your_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uses the fields that initViews assigns, so it must run after initViews, as onCreate does.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        countryCodeText.setOnClickListener(this);

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field has text. It is hidden again when
                // the user deletes everything or presses the clear button.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViews() {
        backButton = findViewById(R.id.image_back);
        ((TextView) findViewById(R.id.title_only_bar_name)).setText(R.string.reset_password);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

        phoneEditText = (EditText) findViewById(R.id.et_phone_number);
        clearButton = findViewById(R.id.btn_phone_cancel);
        nextButton = (Button) findViewById(R.id.btn_next);
        countryCodeText = (TextView) findViewById(R.id.country_code_text);

        // The cached code is shown with a plus sign, so 86 becomes "+86".
        int countryCode = CountryCodeCache.getCountryCode(this);
        countryCodeText.setText("+" + countryCode);
    }

    /**
     * Checks the input, locks the inputs, then sends the phone number, a fixed type, the cached
     * country code and a token to the server. Every response or error unlocks the inputs and
     * closes the dialog first, then acts on the status.
     */
    private void checkPhoneRegistered() {
        if (!validatePhoneInput()) {
            return;
        }

        setInputsEnabled(false);
        showLoadingDialog();


        Map<String, String> params = new HashMap<String, String>();
        final String phone = phoneEditText.getText().toString();
        params.put("phone", phone);
        params.put("type", "1");
        params.put("countryCode", "" + CountryCodeCache.getCountryCode(this));
        // The token is the MD5 of a fixed prefix joined with the phone number. getBytes here uses
        // the platform's default charset.
        String token = AppUtils.getMD5(
                ("YOUR_TOKEN_SALT" + phone).getBytes());
        params.put("token", token);

        // The endpoint, the method and the parameter map go to TimeUtil.buildUrl, and its result
        // is the only argument passed to getPhoneInfo.
        String url = TimeUtil.buildUrl("https://api.example/oauth/auth.do", "POST", params);
        // The stream goes through RxUtil's transformer and then RxLifecycle's
        // bindUntilEvent(DESTROY), which ends it when the activity is destroyed. After that point,
        // neither callback touches views.
        ApiClient.getInstance(this).create(ApiService.class)
                .getPhoneInfo(url)
                .compose(RxUtil.observable_io2main())
                .compose(ResetPasswordActivity.this.bindUntilEvent(
                        ActivityEvent.DESTROY))
                .subscribe(new Consumer<PhoneInfoResp>() {
                    @Override
                    public void accept(PhoneInfoResp response) throws Exception {
                        // Unlocking happens before the status checks, so every outcome leaves the
                        // screen usable again.
                        setInputsEnabled(true);
                        dismissLoadingDialog();

                        // Only status 200 with data equal to the string "true" continues. The
                        // phone value passed on is the one captured when the request was built. A
                        // 200 with any other data is only reported through DebugUtil.assertFalse.
                        if (response.getStatus() == 200) {
                            String data = response.getData();
                            if ("true".equals(data)) {
                                Intent intent = new Intent(ResetPasswordActivity.this, ValidatePhoneActivity.class);
                                intent.putExtra("param_phone_number", phone);
                                intent.putExtra("param_phone_option", "reset_password");
                                startActivity(intent);
                                finish();
                            } else {
                                DebugUtil.assertFalse("response.isData():" + data);
                            }
                        } else if (response.getStatus() == -500) {
                            Toast.makeText(ResetPasswordActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                        } else if (response.getStatus() == -404) {
                            // Status -404 opens a yes/no dialog that can send the user on to
                            // registration.
                            showAccountExistsDialog();
                        } else if (response.getStatus() == -400) {
                            Toast.makeText(ResetPasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (response.getStatus() == -403) {
                            Toast.makeText(ResetPasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (response.getStatus() == -405) {
                            Toast.makeText(ResetPasswordActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                        } else {
                            DebugUtil.assertFalse("response.getStatus():" + response.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Network or parsing errors get the same unlocking and the network message
                        // as status -500.
                        setInputsEnabled(true);
                        dismissLoadingDialog();

                        Toast.makeText(ResetPasswordActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Changes only clickability on the next button, the clear button and the phone field.
     */
    private void setInputsEnabled(boolean b) {
        nextButton.setClickable(b);
        clearButton.setClickable(b);
        phoneEditText.setClickable(b);
    }

    /**
     * Choosing yes dismisses the dialog, opens PhoneRegisterActivity with CLEAR_TOP and finishes
     * this screen. Choosing no only dismisses it.
     */
    private void showAccountExistsDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.reset_pwd_is_register_account);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ResetPasswordActivity.this, PhoneRegisterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        dialog.show();

    }

    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        // Because the dialog is cancelable, back can close it while the request is still running.
        // The callback still runs later, unlocks the inputs and handles the result.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the country picker are handled. If no result data comes back, nothing
        // changes. When the extra is missing, 86 is used. The new code is shown and cached, the
        // phone field is cleared, and a CountryCodeChangeEvent is posted on RxBus for other
        // subscribers.
        if (requestCode == REQUEST_COUNTRY_CODE) {
            if (data != null) {
                int countryCode = data.getIntExtra("param_country_code", 86);
                countryCodeText.setText("+" + countryCode);
                CountryCodeCache.setCountryCode(ResetPasswordActivity.this, countryCode);
                phoneEditText.setText("");
                RxBus.getDefault().post(new CountryCodeChangeEvent(countryCode));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view against the saved fields. The next button
        // starts the server check, and the country code text opens the picker and expects a
        // result.
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(clearButton)) {
            phoneEditText.setText("");
        } else if (v.equals(nextButton)) {
            checkPhoneRegistered();
        } else if (v.equals(countryCodeText)) {
            Intent intent = new Intent(ResetPasswordActivity.this, CountryCodeSelectActivity.class);
            startActivityForResult(intent, REQUEST_COUNTRY_CODE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and bindListeners needs the
        // fields that initViews fills.
        setContentView(R.layout.activity_phone_reset_password);
        initViews();
        bindListeners();
    }
}
