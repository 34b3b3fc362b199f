/*
 * Launch screen that gates the splash on privacy consent. onCreate hides the skip view, then
 * either starts the splash at once when consent is stored or shows the consent dialog; both of the
 * dialog's buttons end in startSplash. Agreeing stores consent and clears base mode. Refusing
 * stores base mode but leaves consent unset, so the check in onCreate shows the dialog again on
 * the next launch.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.view.View;

import com.kk.poem.databinding.AcSplashBinding;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.ConfigUtil;
import com.kk.poem.view.SplashView;
import com.kk.poem.view.dialog.UserPrivacyGuideDialog;

/**
 * Launcher. On first run it asks for privacy consent; then it hosts SplashView, which opens
 * MainTabActivity. Refusing consent enters base mode, where only the poem tab is open.
 */
public class SplashActivity extends BaseActivity {

    private AcSplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.skipView.setVisibility(View.GONE);
        if (ConfigUtil.isPrivacyAgreed(this)) {
            startSplash();
            return;
        }
        UserPrivacyGuideDialog dialog = new UserPrivacyGuideDialog();
        dialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigUtil.setPrivacyAgreed(SplashActivity.this, true);
                ConfigUtil.setBaseMode(SplashActivity.this, false);
                // The stored setting and the static flag are set together; changing only one of
                // them leaves the two out of step.
                AppConstants.isBaseMode = false;
                startSplash();
            }
        });
        dialog.setRefuseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigUtil.setBaseMode(SplashActivity.this, true);
                AppConstants.isBaseMode = true;
                startSplash();
            }
        });
        dialog.show(getSupportFragmentManager(), "privacy_guide");
    }

    private void startSplash() {
        SplashView splashView = new SplashView(this);
        // When the input_search extra is absent, a null search text is passed on.
        splashView.setSearchText(getIntent().getStringExtra("input_search"));
        binding.splashContainer.addView(splashView);
        splashView.markReady();
        splashView.setUpdateComplete(false);
    }
}
