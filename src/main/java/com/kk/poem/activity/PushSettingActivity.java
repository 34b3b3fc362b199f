/*
 * Shows the push settings screen with three toggles for forum pushes, notification sound and
 * vibration, each seeded from FontSizePrefs when the views are built. A click on a toggle writes
 * its new state back to FontSizePrefs and logs an Analytics event, and the sound and vibration
 * toggles also pass the choice to the Umeng PushAgent. Between onCreate and onDestroy the activity
 * observes the shared ChangeNotifier. Each notification reapplies the title font and redraws the
 * title, converted through settingsManager when the passed type is 1.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.provider.FontSizePrefs;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 * 推送信息设置
 */
public class PushSettingActivity extends BaseActivity implements View.OnClickListener, Observer {
    private TextView titleView;
    private ImageButton backButton;

    private ToggleButton receiveBbsToggle;
    private ToggleButton receiveVoiceToggle;
    private ToggleButton receiveVibrateToggle;
    /**
     * Loaded once in onCreate and used only by setTitleText to convert the title.
     */
    private ChineseConverter settingsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_setting);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        settingsManager = ChineseConverter.getInstance(getApplicationContext());
        // A failed load is only reported, so the screen still opens and setTitleText can later
        // call convert on the same instance.
        try {
            settingsManager.load();
        } catch (IOException e) {
            // Element 0 of a freshly created Throwable's stack is this statement, so the error is
            // keyed by this file's name and source line.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }

        // Removed again in onDestroy. Otherwise the shared ChangeNotifier would keep notifying an
        // activity that has been destroyed.
        ChangeNotifier.getInstance().addObserver(this);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.track(this);
    }

    @Override
    protected void onDestroy() {
        ChangeNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A ToggleButton flips its checked state before its click listener runs, so isChecked
        // below already holds the value the user just chose.
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(receiveBbsToggle)) {
            FontSizePrefs.setReceiveBbsPush(this, receiveBbsToggle.isChecked());
            Analytics.onEvent(this, "bbs_setting_receive");
        } else if (v.equals(receiveVoiceToggle)) {
            boolean receiveVoice = receiveVoiceToggle.isChecked();
            // 1: 开启提示音, 2: 关闭提示音
            if(receiveVoice)
               PushAgent.getInstance(this).setNotificationPlaySound(1);
            else
                PushAgent.getInstance(this).setNotificationPlaySound(2);
            FontSizePrefs.setPushSound(this,receiveVoice);
            Analytics.onEvent(this, "bbs_push_voice");
        }else if (v.equals(receiveVibrateToggle)) {
            // Uses the same 1 and 2 pair as the sound toggle, 1 when checked and 2 when cleared,
            // then stores the choice so initViews can restore it.
            boolean receiveVibrate = receiveVibrateToggle.isChecked();
            if(receiveVibrate)
                PushAgent.getInstance(this).setNotificationPlayVibrate(1);
            else
                PushAgent.getInstance(this).setNotificationPlayVibrate(2);
            FontSizePrefs.setPushVibrate(this, receiveVibrate);
            Analytics.onEvent(this, "bbs_push_vibrate");
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        FontUtil.applyFont(this, titleView);
        // The observable must pass a NetworkState. Other data fails the cast, and null fails at
        // getLocale().
        ChangeNotifier.NetworkState e = (ChangeNotifier.NetworkState) data;
        // 1 表示繁体
        if (e.getType() == 1) {
            setTitleText(true);
        } else {
            setTitleText(false);
        }
    }

    /**
     * Starts from the resource string on every call, so a later false restores the plain title
     * instead of leaving a converted one.
     */
    private void setTitleText(boolean isTraditional) {
        String title = getString(R.string.push_setting);
        if (isTraditional) {
            title = settingsManager.convert(title);
        }
        titleView.setText(title);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.image_back);
        titleView = (TextView) findViewById(R.id.title_only_bar_name);
        titleView.setText(R.string.push_setting);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

        receiveBbsToggle = (ToggleButton) findViewById(R.id.setting_receive_bbs_togglebutton_id);
        receiveVoiceToggle = (ToggleButton) findViewById(R.id.setting_receive_voice_togglebutton_id);
        receiveVibrateToggle = (ToggleButton) findViewById(R.id.setting_receive_vibrate_togglebutton_id);

        backButton.setOnClickListener(this);
        receiveBbsToggle.setOnClickListener(this);
        receiveVoiceToggle.setOnClickListener(this);
        receiveVibrateToggle.setOnClickListener(this);

        // setChecked does not fire the click listener, so seeding from stored preferences sends
        // nothing to PushAgent and logs no events.
        receiveBbsToggle.setChecked(FontSizePrefs.isReceiveBbsPush(this));
        receiveVoiceToggle.setChecked(FontSizePrefs.isPushSound(this));
        receiveVibrateToggle.setChecked(FontSizePrefs.isPushVibrate(this));

        // The title was just set from the resource and is converted here only for the traditional
        // setting. Later changes arrive through update.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            setTitleText(true);
        }
        FontUtil.applyFont(this, titleView);
    }
}
