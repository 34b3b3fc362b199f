/*
 * Shows the privacy settings screen. It reports whether storage, camera, audio recording and
 * notifications are allowed, and for each one it opens a system settings page or asks for the
 * missing runtime permission. The status labels are worked out again in onResume, so the new state
 * appears when the user returns from a settings page or a permission prompt. Clicks from the back
 * arrow, every row and the ad toggle all go to the one onClick method, which matches the clicked
 * view against fields that initViews fills in. Withdrawing consent changes the stored agreement
 * flags and relaunches the main tab screen.
 */
package com.kk.poem.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.ConfigUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.dialog.ConfirmDialog;

import pub.devrel.easypermissions.EasyPermissions;

public class PrivacySettingActivity extends UserAfkActivity implements View.OnClickListener {

    private View backButton;
    private TextView titleText;

    /**
     * Row containers. Each is both a click target and the identity key that onClick compares
     * against, so each stays null until initViews runs.
     */
    private LinearLayout storageButton;
    private LinearLayout cameraButton;
    private LinearLayout audioButton;
    private LinearLayout notificationButton;
    private LinearLayout withdrawButton;

    /**
     * Labels written only by refreshPermissionStatus. Each shows either the enable or the disable
     * string.
     */
    private TextView storageStatusText;
    private TextView cameraStatusText;
    private TextView audioStatusText;
    private TextView notificationStatusText;

    /**
     * Mirrors the stored personal-ad preference. Its checked state is saved back only from
     * onClick.
     */
    private ToggleButton personalAdToggle;

    /**
     * Sets each label from the current grant state, using what the TimeUtil checks return. Because
     * onResume calls this, it also picks up changes the user made in system settings while away
     * from the screen.
     */
    private void refreshPermissionStatus() {
        if (TimeUtil.hasStoragePermission()) {
            storageStatusText.setText(R.string.permission_setting_enable);
        } else {
            storageStatusText.setText(R.string.permission_setting_disable);
        }

        if (TimeUtil.hasCameraPermission()) {
            cameraStatusText.setText(R.string.permission_setting_enable);
        } else {
            cameraStatusText.setText(R.string.permission_setting_disable);
        }

        if (TimeUtil.hasRecordAudioPermission()) {
            audioStatusText.setText(R.string.permission_setting_enable);
        } else {
            audioStatusText.setText(R.string.permission_setting_disable);
        }

        // Notifications use the app-level enabled switch from NotificationManagerCompat instead of
        // a runtime permission check. The same check works on every Android version.
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        if (notification.areNotificationsEnabled()) {
            notificationStatusText.setText(R.string.permission_setting_notification_open);
        } else {
            notificationStatusText.setText(R.string.permission_setting_notification_close);
        }
    }


    /**
     * Looks up every view, registers this activity as the click listener and loads the saved ad
     * preference. It must run after setContentView, because every findViewById here depends on
     * that layout.
     */
    private void initViews() {
        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_only_bar_name);
        titleText.setText(R.string.user_privacy_setting);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

        storageButton = (LinearLayout) findViewById(R.id.button_storage_setting);
        storageButton.setOnClickListener(this);

        // On Android 13 (TIRAMISU) and later, the storage row and its divider are hidden. From
        // that version the user can no longer reach the storage branch of onClick.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            storageButton.setVisibility(View.GONE);
            findViewById(R.id.line_storage_setting).setVisibility(View.GONE);
        }

        cameraButton = (LinearLayout) findViewById(R.id.button_camera_setting);
        cameraButton.setOnClickListener(this);

        audioButton = (LinearLayout) findViewById(R.id.button_audio_setting);
        audioButton.setOnClickListener(this);

        notificationButton = (LinearLayout) findViewById(R.id.button_notification_setting);
        notificationButton.setOnClickListener(this);


        withdrawButton = (LinearLayout) findViewById(R.id.button_privacy_withdraw);
        withdrawButton.setOnClickListener(this);

        storageStatusText = (TextView) findViewById(R.id.storage_text);
        cameraStatusText = (TextView) findViewById(R.id.camera_text);
        audioStatusText = (TextView) findViewById(R.id.audio_text);
        notificationStatusText = (TextView) findViewById(R.id.notification_text);

        personalAdToggle = (ToggleButton) findViewById(R.id.personal_ad_togglebutton_id);
        // This uses a click listener, not a checked-change listener, so the setChecked call below
        // does not write the preference back or show a toast.
        personalAdToggle.setOnClickListener(this);
        boolean personalAd = ConfigUtil.isPersonalAdEnabled(this);
        personalAdToggle.setChecked(personalAd);
    }

    /**
     * Builds the confirmation dialog. Closing it only dismisses it. Confirming clears consent,
     * relaunches the main screen and finishes this activity.
     */
    private void showWithdrawDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.privacy_agreement_withdraw_desc_2);
        dialog.setNegativeText(R.string.privacy_agreement_withdraw_close);
        dialog.setPositiveText(R.string.privacy_agreement_withdraw_confirm);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both stored flags and the static AppConstants flag are set before
                // MainTabActivity is started.
                ConfigUtil.setPrivacyAgreed(PrivacySettingActivity.this, false);
                ConfigUtil.setPrivacyWithdrawn(PrivacySettingActivity.this, true);
                AppConstants.restartAfterPrivacyWithdraw = true;

                Intent intent = new Intent(PrivacySettingActivity.this, MainTabActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, an existing MainTabActivity in the task has the
                // activities above it removed. That instance then gets the intent through
                // onNewIntent instead of being created again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("extra_show_main_tab", true);
                startActivity(intent);

                dialog.dismiss();
                // Finishing after startActivity keeps this screen from staying on top of the
                // relaunched main tab.
                PrivacySettingActivity.this.finish();
            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by equals against a view saved in initViews. A
        // view that matches no field is ignored.
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(storageButton)) {
            AppUtils.gotoPermissionPage(PrivacySettingActivity.this);
        } else if (v.equals(cameraButton)) {
            // If the camera is already allowed, this opens the system app-details page for this
            // package through a "package:<name>" URI, where the user can turn the permission off.
            if (TimeUtil.hasCameraPermission()) {
                String packageName = getPackageName();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            } else {
                // On Android 13 and later, the runtime prompt is shown through EasyPermissions.
                // Below that version the user is sent to AppUtils.gotoPermissionPage instead. The
                // camera, audio and notification requests all use request code 0, so the code
                // alone cannot tell their results apart.
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.TIRAMISU) {
                    EasyPermissions.requestPermissions(
                            PrivacySettingActivity.this,
                            getString(R.string.rationale_permissions_camera),
                            0,
                            Manifest.permission.CAMERA);
                }else {
                    AppUtils.gotoPermissionPage(PrivacySettingActivity.this);
                }
            }
        } else if (v.equals(audioButton)) {
            // Same flow as the camera branch, but for RECORD_AUDIO.
            if (TimeUtil.hasRecordAudioPermission()) {
                String packageName = getPackageName();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            } else {
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.TIRAMISU) {
                    EasyPermissions.requestPermissions(
                            PrivacySettingActivity.this,
                            getString(R.string.rationale_permissions_record_audio),
                            0,
                            Manifest.permission.RECORD_AUDIO);
                }else {
                    AppUtils.gotoPermissionPage(PrivacySettingActivity.this);
                }
            }
        }else if (v.equals(notificationButton)) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13, so only that branch
            // can ask for it. Older versions always go to the notification settings page.
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.TIRAMISU) {
                NotificationManagerCompat notification = NotificationManagerCompat.from(this);
                if (notification.areNotificationsEnabled()) {
                    AppUtils.gotoNotificationSetting(PrivacySettingActivity.this);
                } else {
                    EasyPermissions.requestPermissions(
                            PrivacySettingActivity.this,
                            getString(R.string.rationale_permissions_notification),
                            0,
                            Manifest.permission.POST_NOTIFICATIONS);
                }
            }else {
                AppUtils.gotoNotificationSetting(PrivacySettingActivity.this);
            }
        } else if (v.equals(personalAdToggle)) {
            // By the time the click fires, isChecked already shows the toggled state. The saved
            // value and the toast therefore match what the user now sees.
            if (personalAdToggle.isChecked()) {
                ConfigUtil.setPersonalAdEnabled(PrivacySettingActivity.this, true);
                UIUtil.showShortToast(this, R.string.permission_personal_ad_open);
            } else {
                ConfigUtil.setPersonalAdEnabled(PrivacySettingActivity.this, false);
                UIUtil.showShortToast(this, R.string.permission_personal_ad_close);
            }
        } else if (v.equals(withdrawButton)) {
            showWithdrawDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed on to EasyPermissions, with this activity as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate, so the labels are
        // filled before the user sees them.
        refreshPermissionStatus();
    }
}
