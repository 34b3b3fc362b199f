/*
 * Shows the playback settings screen, which has three parts: a floating-window toggle, a
 * notification permission entry, and a row of audio time-limit options from no limit up to 120
 * minutes. initViews binds the widgets and fills timeOptionViews. restoreTimeSelection then
 * highlights the saved limit. Clicks go to onClick, which saves each choice through
 * AudioTimeConfig or FloatWindowConfig. A time choice is also sent as a local broadcast. Overlay
 * permission may be requested through a system screen, and onActivityResult turns the toggle off
 * if that screen returns without the grant.
 */
package com.kk.poem.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import analytics.Analytics;
import audio.AudioTimeConfig;
import com.kk.common.utils.AppUtils;
import com.kk.poem.R;
import com.kk.poem.utils.TimeUtil;
import preferences.FloatWindowConfig;

import java.util.ArrayList;

/**
 * 描述: 播放设置界面
 */
public class PlaySettingActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Request code for the overlay settings screen. onActivityResult uses it to tell that result
     * apart from others.
     */
    public static final int REQUEST_CODE_OVERLAY = 200;

    private ToggleButton floatToggle;
    private TextView noLimitText;
    private TextView limit15Text;
    private TextView limit30Text;
    private TextView limit45Text;
    private TextView limit60Text;
    private TextView limit90Text;
    private TextView limit120Text;
    private LinearLayout notificationSettingButton;
    private TextView notificationText;

    /**
     * Extra key that carries the chosen limit, in seconds, on the time-change broadcast.
     */
    private final String audioTimeKey = "audio_time";

    /**
     * Holds every time-option view so highlightTimeOption can reset them all. It is filled once in
     * initViews and must not be used before that.
     */
    private ArrayList<TextView> timeOptionViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before restoreTimeSelection, because the restore reads the option
        // fields and the list that initViews fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_setting);
        initViews();
        restoreTimeSelection();
    }

    @Override
    protected void onResume() {
        // Refreshes the notification label on each resume, so a change made in system settings or
        // the permission dialog shows up when the user comes back.
        super.onResume();
        updateNotificationStatus();
    }

    /**
     * Keeps exactly one option highlighted: every entry in timeOptionViews is first reset to gray
     * on the normal background, then only the given view is painted white on the pressed
     * background.
     */
    private void highlightTimeOption(TextView clickedView) {
        // 先将所有按钮设置为未选中状态
        for (TextView view : timeOptionViews) {
            view.setTextColor(getResources().getColor(R.color.text_gray_666666));
            view.setBackgroundResource(R.drawable.shape_speech_button_normal);
        }
        
        // 设置当前选中按钮的颜色
        clickedView.setTextColor(getResources().getColor(R.color.white));
        clickedView.setBackgroundResource(R.drawable.shape_speech_button_pressed);
    }

    private void updateNotificationStatus() {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            notificationText.setText(R.string.permission_setting_notification_open);
        } else {
            notificationText.setText(R.string.permission_setting_notification_close);
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title_only_bar_name)).setText(R.string.setting_functionpackageplay_text);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

        // 悬浮窗设置
        floatToggle = (ToggleButton) findViewById(R.id.setting_play_float_togglebutton_id);
        floatToggle.setOnClickListener(this);
        // Starts the toggle from the saved preference, not from the current overlay permission.
        floatToggle.setChecked(FloatWindowConfig.isFloatWindowEnabled(this));

        // 通知设置
        notificationSettingButton = findViewById(R.id.button_notification_setting);
        notificationText = findViewById(R.id.notification_text);
        notificationSettingButton.setOnClickListener(this);

        // 时间限制设置
        noLimitText = (TextView) findViewById(R.id.text_no_limit);
        limit15Text = (TextView) findViewById(R.id.text_limit_15);
        limit30Text = (TextView) findViewById(R.id.text_limit_30);
        limit45Text = (TextView) findViewById(R.id.text_limit_45);
        limit60Text = (TextView) findViewById(R.id.text_limit_60);
        limit90Text = (TextView) findViewById(R.id.text_limit_90);
        limit120Text = (TextView) findViewById(R.id.text_limit_120);

        noLimitText.setOnClickListener(this);
        limit15Text.setOnClickListener(this);
        limit30Text.setOnClickListener(this);
        limit45Text.setOnClickListener(this);
        limit60Text.setOnClickListener(this);
        limit90Text.setOnClickListener(this);
        limit120Text.setOnClickListener(this);

        // The order here does not matter for highlighting, since every entry gets the same reset.
        timeOptionViews.add(noLimitText);
        timeOptionViews.add(limit15Text);
        timeOptionViews.add(limit30Text);
        timeOptionViews.add(limit45Text);
        timeOptionViews.add(limit60Text);
        timeOptionViews.add(limit90Text);
        timeOptionViews.add(limit120Text);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestOverlayPermission() {
        // From Android 9 on, the generic permission page is opened without a request code, so
        // onActivityResult never sees REQUEST_CODE_OVERLAY for this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AppUtils.gotoPermissionPage(this);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The "package:" URI points the overlay settings screen at this app's own entry.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_OVERLAY);
    }

    private void restoreTimeSelection() {
        // The stored limit is in seconds, and 0 means no limit.
        int time = AudioTimeConfig.getAudioTime(this);
        if (time == 0) {
            highlightTimeOption(noLimitText);
        } else {
            // Converts to minutes to match an option. For example, 1800 becomes 30 and selects
            // limit30Text. A value with no matching option, such as 600 (10) or 1799 (29), falls
            // to the default branch and highlights no-limit without changing the stored value.
            int minutes = time / 60;
            switch (minutes) {
                case 15:
                    highlightTimeOption(limit15Text);
                    break;
                case 30:
                    highlightTimeOption(limit30Text);
                    break;
                case 45:
                    highlightTimeOption(limit45Text);
                    break;
                case 60:
                    highlightTimeOption(limit60Text);
                    break;
                case 90:
                    highlightTimeOption(limit90Text);
                    break;
                case 120:
                    highlightTimeOption(limit120Text);
                    break;
                default:
                    highlightTimeOption(noLimitText);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the overlay request are handled, and canDrawOverlays exists only from
        // Android 6.
        if (requestCode == REQUEST_CODE_OVERLAY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the grant is still missing, both the toggle and the preference are forced off. A
            // grant leaves them as they are.
            if (!Settings.canDrawOverlays(this)) {
                floatToggle.setChecked(false);
                FloatWindowConfig.setFloatWindowEnabled(this, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each time option follows the same order: save the seconds, broadcast them under
        // audioTimeKey, then move the highlight. Saving first means the stored value is already
        // updated when in-process receivers get the broadcast.
        if (v.equals(noLimitText)) {
            AudioTimeConfig.setAudioTime(this, 0);
            Intent intent = new Intent("com.kk.poem.action.broadcast_audio_time_change");
            intent.putExtra(audioTimeKey, 0);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            highlightTimeOption(noLimitText);
        } else if (v.equals(limit15Text)) {
            // 15 minutes, stored as 900 seconds. The later options work the same way, for example
            // 120 * 60 = 7200.
            int time = 15 * 60;
            AudioTimeConfig.setAudioTime(this, time);
            Intent intent = new Intent("com.kk.poem.action.broadcast_audio_time_change");
            intent.putExtra(audioTimeKey, time);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            highlightTimeOption(limit15Text);
        } else if (v.equals(limit30Text)) {
            int time = 30 * 60;
            AudioTimeConfig.setAudioTime(this, time);
            Intent intent = new Intent("com.kk.poem.action.broadcast_audio_time_change");
            intent.putExtra(audioTimeKey, time);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            highlightTimeOption(limit30Text);
        } else if (v.equals(limit45Text)) {
            int time = 45 * 60;
            AudioTimeConfig.setAudioTime(this, time);
            Intent intent = new Intent("com.kk.poem.action.broadcast_audio_time_change");
            intent.putExtra(audioTimeKey, time);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            highlightTimeOption(limit45Text);
        } else if (v.equals(limit60Text)) {
            int time = 60 * 60;
            AudioTimeConfig.setAudioTime(this, time);
            Intent intent = new Intent("com.kk.poem.action.broadcast_audio_time_change");
            intent.putExtra(audioTimeKey, time);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            highlightTimeOption(limit60Text);
        } else if (v.equals(limit90Text)) {
            int time = 90 * 60;
            AudioTimeConfig.setAudioTime(this, time);
            Intent intent = new Intent("com.kk.poem.action.broadcast_audio_time_change");
            intent.putExtra(audioTimeKey, time);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            highlightTimeOption(limit90Text);
        } else if (v.equals(limit120Text)) {
            int time = 120 * 60;
            AudioTimeConfig.setAudioTime(this, time);
            Intent intent = new Intent("com.kk.poem.action.broadcast_audio_time_change");
            intent.putExtra(audioTimeKey, time);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            highlightTimeOption(limit120Text);
        } else if (v.equals(floatToggle)) {
            // The ToggleButton has already flipped its checked state when the click listener runs,
            // so this is the state the user just chose.
            boolean isOpenFloatWindow = floatToggle.isChecked();
            // The choice is saved before the permission check, and is rolled back below if the
            // overlay grant is missing.
            FloatWindowConfig.setFloatWindowEnabled(this, isOpenFloatWindow);
            if (isOpenFloatWindow) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        // On Android 6 and later, when the grant is missing the user is told why,
                        // the toggle and preference are reverted, and the overlay settings screen
                        // is opened.
                        Toast.makeText(this, R.string.rationale_permissions_request_system_alert_window,     Toast.LENGTH_LONG).show();
                        floatToggle.setChecked(false);
                        FloatWindowConfig.setFloatWindowEnabled(this, false);
                        requestOverlayPermission();
                    }
                } else {
                    // Below Android 6 there is no runtime check, so the preference stays on and
                    // the user is sent to the app's permission page.
                    Toast.makeText(this, R.string.rationale_permissions_system_alert_window, Toast.LENGTH_LONG).show();
                    AppUtils.gotoPermissionPage(this);
                }
                // The check event is logged even when the toggle was just reverted for lack of
                // permission.
                Analytics.onEvent(this, "setting_play_float_check");
            } else {
                Analytics.onEvent(this, "setting_play_float_uncheck");
            }
        } else if (v.equals(notificationSettingButton)) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13. Below that, the
            // button always opens notification settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    // Notifications are already on, so the button leads to the settings screen,
                    // where they can be turned off.
                    AppUtils.gotoNotificationSetting(this);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.POST_NOTIFICATIONS)) {
                    // 无需显示权限说明时，直接跳转到通知设置
                    AppUtils.gotoNotificationSetting(this);
                } else {
                    // The dialog is shown only when a rationale is due. Request code 0 is not
                    // handled in this class, so the label updates in onResume once the dialog
                    // closes.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
                }
            } else {
                AppUtils.gotoNotificationSetting(this);
            }
        }
    }
}
