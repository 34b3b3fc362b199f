/*
 * Settings screen that loads the shared Chinese converter, builds and wires its views, and
 * restores stored choices: font size, history recording, night mode and the picked background.
 * onClick routes each tap, either by comparing the view with a stored field or by its id, to a
 * preference write or to another screen. As a ChangeNotifier observer it re-applies the font and
 * switches the texts between simplified and converted. onCreate also records the connection type
 * and starts a background public-IP lookup, whose static result goes into the feedback contact
 * info. A local broadcast closes the screen, and onDestroy removes the observer and receiver that
 * onCreate added.
 */
package com.kk.poem.activity;

import android.annotation.SuppressLint;
import com.kk.poem.utils.TimeUtil;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.provider.FontSizePrefs;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.HttpUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.DarkModeUtil;
import com.kk.common.utils.ReferenceType;
import com.kk.poem.view.dialog.ShareDialog;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, Observer {
    /**
     * Receives every result passed to onActivityResult. It is created in onCreate, before any
     * result can arrive.
     */
    ShareHelper shareHandler;
    private ImageButton backButton;
    /**
     * Shared converter from getInstance. updateTexts uses it to turn simplified resource strings
     * into their traditional form.
     */
    private ChineseConverter settingsManager;

    // 本版包简繁体切换用
    private TextView titleView;

    private TextView fontSizeTitle;
    private TextView fontSizeDetailTitle;

    private TextView fontSelectTitle;
    private TextView fontSelectDetail;
    private TextView fontSelectedText;
    private View fontSelectButton;

    /**
     * The three size buttons act as one segmented control. highlightFontSize restyles all three
     * together, so they are never changed one at a time.
     */
    private TextView smallFontButton;
    private TextView mediumFontButton;
    private TextView largeFontButton;

    private TextView recordHistoryTitle;
    private TextView recordHistoryDetail;
    /**
     * Mirrors FontSizePrefs.isRecordHistory. It is restored in initViews and saved on each click.
     */
    private ToggleButton recordHistoryToggle;

    private TextView downloadTitle;
    private TextView downloadDetail;
    private RelativeLayout pushSettingButton;
    private RelativeLayout downloadButton;

    private TextView feedbackTitle;
    private TextView feedbackDetail;
    private TextView feedbackQunDetail;
    private TextView aboutText;
    private RelativeLayout feedbackButton;
    private RelativeLayout aboutButton;

    /**
     * These two buttons, together with titleView, get the custom font and the converted text in
     * initViews, updateTexts and update.
     */
    private Button shareButton;
    private Button guliButton;
    /**
     * Checked state comes from DarkModeUtil.isDarkMode rather than from FontSizePrefs.
     */
    private ToggleButton nightModeToggle;

    /**
     * Null until registerTextSizeReceiver runs, which is why unregisterTextSizeReceiver checks it.
     */
    private TextSizeResetReceiver textSizeReceiver;

    /**
     * Static, so the value outlives this activity and is shared by all instances.
     * updateNetworkInfo sets it on every onCreate.
     */
    private static String networkType;
    /**
     * Null until the first lookup finishes. A feedback click before then sends the text "null"
     * followed by the network tag, e.g. "null(Wi-Fi)".
     */
    private static String ipAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_main);

        // Keeps the display on while this screen is in front, as the push settings screen does.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The application context is passed, since it outlives this activity.
        settingsManager = ChineseConverter.getInstance(getApplicationContext());
        try {
            settingsManager.load();
        } catch (IOException e) {
            // Same as the other screens: frame 0 gives this file and line as the log tag. The
            // converter may then lack its data, but the screen still opens.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }

        // The views must exist before updateTexts and the locale observer write to them.
        initViews();

        // The lookup it starts is asynchronous, so ipAddress can still hold an older value or null
        // while this screen is first shown.
        updateNetworkInfo();

        // The initial text variant comes from the stored language setting. Later switches arrive
        // through update.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            updateTexts(true);
        } else {
            updateTexts(false);
        }

        // Registered only after initViews, because update writes to titleView, shareButton and
        // guliButton.
        ChangeNotifier.getInstance().addObserver(this);

        // onActivityResult delegates to this helper unconditionally, so it must be created before
        // any activity is started for a result.
        shareHandler = new ShareHelper(this);

        // Registered last. The null check in unregisterTextSizeReceiver covers a teardown that
        // runs before this point.
        registerTextSizeReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.track(this);
        // Logged on every return to the foreground, including when a child screen opened from here
        // is closed.
        Analytics.onEvent(this, "setting_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both registrations made in onCreate are undone before the base class finishes tearing
        // down.
        ChangeNotifier.getInstance().deleteObserver(this);
        unregisterTextSizeReceiver();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the share helper first, including request 500, and only then is the
        // background branch checked.
        shareHandler.onActivityResult(requestCode, resultCode, data);
        // The picker answers 500 with the chosen background's key and name.
        if (requestCode == 500 && resultCode == 500) {
            // The name is sent back to the picker the next time it opens. The alias is what the
            // settings row shows.
            getSharedPreferences("pick_background", MODE_PRIVATE).edit()
                    .putString("pick_background_param_result_name", data.getStringExtra("pick_background_param_result_name"))
                    .putString("pick_background_param_result_alias", data.getStringExtra("pick_background_param_result_alias")).apply();
            // Refreshes the label at once, so the new background name shows without recreating the
            // screen.
            showBackgroundName();
        }
    }

    /**
     * Reads the stored alias. When no background was ever picked, it falls back to
     * PickBackgroundActivity.BACKGROUND_LABEL_6. Called from initViews and after a picker result.
     */
    private void showBackgroundName() {
        ((TextView) findViewById(R.id.pick_background_setting_selected_text)).setText(getSharedPreferences("pick_background",
                MODE_PRIVATE).getString("pick_background_param_result_alias", PickBackgroundActivity.BACKGROUND_LABEL_6));
    }

    private void registerTextSizeReceiver() {
        // The filter holds this single action, so onReceive sees no other broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TextSizeResetReceiver.BROADCAST_TEXT_SIZE_CHANGED);
        textSizeReceiver = new TextSizeResetReceiver();
        // A local broadcast is delivered only inside this process. unregisterTextSizeReceiver
        // pairs with this call in onDestroy.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(textSizeReceiver, intentFilter);
    }

    private void unregisterTextSizeReceiver() {
        // Covers an onDestroy that runs before the receiver was registered.
        if (textSizeReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(textSizeReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        // Branches are tried in order and the first match wins. Views matched here by field come
        // first, and rows without a field are matched by id further down. Any other view is
        // ignored.
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(smallFontButton)) {
            // The highlight is applied before the save, so the tapped button looks selected even
            // when setFontSize returns false.
            highlightFontSize(smallFontButton);
            // The toast appears only when setFontSize returns true. The highlight and the
            // analytics event happen either way.
            if (FontSizePrefs.setFontSize(this, 1)) {
                Toast.makeText(this, R.string.fontsize_change_small, Toast.LENGTH_SHORT).show();
            }
            Analytics.onEvent(this, "setting_fontsize_small");
        } else if (v.equals(mediumFontButton)) {
            highlightFontSize(mediumFontButton);
            // The values passed, 1, 2 and 3, match the mapping that initViews reads back to choose
            // the highlighted button.
            if (FontSizePrefs.setFontSize(this, 2)) {
                Toast.makeText(this, R.string.fontsize_change_medium, Toast.LENGTH_SHORT).show();
            }
            Analytics.onEvent(this, "setting_fontsize_middle");
        } else if (v.equals(largeFontButton)) {
            highlightFontSize(largeFontButton);
            if (FontSizePrefs.setFontSize(this, 3)) {
                Toast.makeText(this, R.string.fontsize_change_big, Toast.LENGTH_SHORT).show();
            }
            Analytics.onEvent(this, "setting_fontsize_large");
        } else if (v.equals(fontSelectButton)) {
            // fontSelectedText is refreshed only by updateTexts, which runs in onCreate and on
            // each ChangeNotifier update.
            startActivity(new Intent(this, FontSettingActivity.class));
        } else if (v.equals(recordHistoryToggle)) {
            // A ToggleButton has already flipped when its click listener runs, so this saves the
            // new state.
            FontSizePrefs.setRecordHistory(this, recordHistoryToggle.isChecked());
            Analytics.onEvent(this, "setting_save_history");
        } else if (v.equals(pushSettingButton)) {
            startActivity(new Intent(this, PushSettingActivity.class));
        } else if (v.equals(downloadButton)) {
            startActivity(new Intent(this, DownloadActivity.class));
        } else if (v.equals(feedbackButton)) {
            // Reuses any stored user info and contact map, creating empty ones when absent. This
            // way the "ip" entry is added without dropping other contacts.
            FeedbackAgent agent = new FeedbackAgent(this);
            UserInfo info = agent.getUserInfo();
            if (info == null) {
                info = new UserInfo();
            }
            Map<String, String> contact = info.getContact();
            if (contact == null) {
                contact = new HashMap<String, String>();
            }
            contact.put("ip", ipAddress + networkType);
            info.setContact(contact);
            agent.setUserInfo(info);
            // Opens only after the updated user info has been handed to the agent.
            agent.startFeedbackActivity();
        } else if (v.equals(aboutButton)) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (v.equals(shareButton)) {
            // The share dialog is shown only with a network. Otherwise a toast is shown and
            // nothing else happens.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            } else {
                ShareDialog shareDialog = new ShareDialog(this);
                // The listener receives this activity as its context.
                shareDialog.setOnShareListener(new SettingShareListener(this));
                shareDialog.show();
            }
        } else if (v.equals(nightModeToggle)) {
            // The extra carries the toggle's new state, since the toggle flips before onClick
            // runs.
            startActivity(new Intent(this, NightModeAnimationActivity.class)
                    .putExtra("param_poem_night_mode", nightModeToggle.isChecked()));
        } else if (v.getId() == R.id.setting_privacy_setting_button_id) {
            startActivity(new Intent(this, PrivacySettingActivity.class));
        } else if (v.getId() == R.id.setting_functionpackageplay_button_id) {
            startActivity(new Intent(this, PlaySettingActivity.class));
        } else if (v.getId() == R.id.setting_pick_background_button_id) {
            // Request code 500 matches the check in onActivityResult. The extra is the stored
            // name, or null when nothing has been picked yet.
            startActivityForResult(new Intent(this, PickBackgroundActivity.class).putExtra("pick_background_param_result_name",
                    getSharedPreferences("pick_background", MODE_PRIVATE).getString("pick_background_param_result_name", null)), 500);
        } else if (v.getId() == R.id.setting_user_collect_setting_button_id) {
            startActivity(new Intent(this, UserCollectActivity.class));
        } else if (v.getId() == R.id.setting_privacy_button_id) {
            startActivity(new Intent(this, UserProtocolActivity.class).putExtra("param_url_type", 11));
        } else if (v.equals(guliButton)) {
            // When open() returns false, the feedback screen opens instead.
            if (!TimeUtil.openAppMarket(this)) {
                // A fresh agent is enough here, because no contact info is attached on this path.
                FeedbackAgent agent = new FeedbackAgent(this);
                agent.startFeedbackActivity();
            }
        }
    }

    /**
     * Exactly one size button is highlighted. Small and large get rounded-corner drawables and
     * medium a plain color. The other two are cleared and turned grey.
     */
    private void highlightFontSize(TextView button) {
        // A button that matches none of the three changes nothing, so the current highlight stays.
        if (button.equals(smallFontButton)) {
            smallFontButton.setBackgroundResource(R.drawable.circle_left_corner_layout);
            smallFontButton.setTextColor(getResources().getColor(R.color.white));
            // Clearing the background lets the row's own background show behind the unselected
            // buttons.
            clearBackground(mediumFontButton);
            mediumFontButton.setTextColor(getResources().getColor(R.color.text_gray_999999));
            clearBackground(largeFontButton);
            largeFontButton.setTextColor(getResources().getColor(R.color.text_gray_999999));
        } else if (button.equals(mediumFontButton)) {
            clearBackground(smallFontButton);
            smallFontButton.setTextColor(getResources().getColor(R.color.text_gray_999999));
            mediumFontButton.setBackgroundColor(getResources().getColor(R.color.yellow_cead53));
            mediumFontButton.setTextColor(getResources().getColor(R.color.white));
            clearBackground(largeFontButton);
            largeFontButton.setTextColor(getResources().getColor(R.color.text_gray_999999));
        } else if (button.equals(largeFontButton)) {
            clearBackground(smallFontButton);
            smallFontButton.setTextColor(getResources().getColor(R.color.text_gray_999999));
            clearBackground(mediumFontButton);
            mediumFontButton.setTextColor(getResources().getColor(R.color.text_gray_999999));
            largeFontButton.setBackgroundResource(R.drawable.circle_right_corner_layout);
            largeFontButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * setBackground exists only from API 16. Older devices need the deprecated
     * setBackgroundDrawable.
     */
    @SuppressWarnings("deprecation")
    private void clearBackground(TextView v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(null);
        } else {
            v.setBackground(null);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Same three views as in initViews. The font is applied again because the notification may
        // follow a font change.
        FontUtil.applyFont(this, titleView, shareButton, guliButton);
        // Any type other than 1 selects simplified text.
        ChangeNotifier.NetworkState e = (ChangeNotifier.NetworkState) data;
        // 1 表示繁体
        if (e.getType() == 1) {
            updateTexts(true);
        } else {
            updateTexts(false);
        }
    }

    /**
     * Texts are reloaded from resources on every call, so repeated locale switches never convert
     * twice.
     */
    private void updateTexts(boolean isTraditional) {
        // Starting from the raw resource strings means a switch back to simplified needs no
        // reverse conversion.
        String settingTitle = getString(R.string.split_setting);
        String fenxiangTitle = getString(R.string.setting_fenxiang_text);
        String guliTitle = getString(R.string.setting_guli_text);
        if (isTraditional) {
            settingTitle = settingsManager.convert(settingTitle);
            fenxiangTitle = settingsManager.convert(fenxiangTitle);
            guliTitle = settingsManager.convert(guliTitle);
        }
        titleView.setText(settingTitle);
        shareButton.setText(fenxiangTitle);
        guliButton.setText(guliTitle);

        // The display name is built from the stored font path, so a newly chosen font shows here
        // the next time this method runs.
        String fontName = FontUtil.getFontDisplayName(LanguageUtil.getFontPath(this), true);
        // This suffix follows the stored setting, not the isTraditional argument.
        if (LanguageUtil.isTraditional(this)) {
            fontName += "(\u7e41)";
        } else {
            fontName += "(\u7b80)";
        }
        // Example: a font whose display name is N, with the stored setting traditional, shows N
        // followed by the traditional suffix, whatever isTraditional was.
        fontSelectedText.setText(fontName);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.image_back);
        titleView = (TextView) findViewById(R.id.title_only_bar_name);
        // Resource text shown until updateTexts runs right after initViews in onCreate.
        titleView.setText(R.string.split_setting);
        // The title is fixed at 20sp, independent of the chosen font size.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

        fontSizeTitle = (TextView) findViewById(R.id.fontsize_title_textview_id);
        fontSizeDetailTitle = (TextView) findViewById(R.id.fontsize_detail_title_textview_id);

        fontSelectTitle = (TextView) findViewById(R.id.font_select_setting_textview_id);
        fontSelectDetail = (TextView) findViewById(R.id.font_select_detail_setting_textview_id);
        fontSelectedText = (TextView) findViewById(R.id.font_select_setting_selected_text);

        smallFontButton = (TextView) findViewById(R.id.fontsize_small_btn);
        mediumFontButton = (TextView) findViewById(R.id.fontsize_medium_btn);
        largeFontButton = (TextView) findViewById(R.id.fontsize_large_btn);

        recordHistoryTitle = (TextView) findViewById(R.id.record_history_tv);
        recordHistoryDetail = (TextView) findViewById(R.id.record_history_detail_tv);

        fontSelectButton = findViewById(R.id.setting_font_select_button_id);
        recordHistoryToggle = (ToggleButton) findViewById(R.id.setting_record_history_togglebutton_id);

        downloadTitle = (TextView) findViewById(R.id.functionpackagedownload_tv);
        downloadDetail = (TextView) findViewById(R.id.functionpackagedownload_detail_tv);

        pushSettingButton = (RelativeLayout) findViewById(R.id.setting_functionpackagepush_button_id);
        downloadButton = (RelativeLayout) findViewById(R.id.setting_functionpackagedownload_button_id);

        feedbackTitle = (TextView) findViewById(R.id.function_feedback_tv);
        feedbackDetail = (TextView) findViewById(R.id.function_feedback_detail_tv);
        feedbackQunDetail = (TextView) findViewById(R.id.function_feedback_detail_tv_qun);
        aboutText = (TextView) findViewById(R.id.text_about);

        feedbackButton = (RelativeLayout) findViewById(R.id.setting_feedback_button_id);
        aboutButton = (RelativeLayout) findViewById(R.id.setting_about_button_id);

        shareButton = (Button) findViewById(R.id.setting_fenxiang_button_id);
        guliButton = (Button) findViewById(R.id.setting_guli_button_id);

        // Applied before any listener is attached, so the first frame already uses the chosen
        // font.
        FontUtil.applyFont(this, titleView, shareButton, guliButton);

        backButton.setOnClickListener(this);
        fontSelectButton.setOnClickListener(this);
        recordHistoryToggle.setOnClickListener(this);
        pushSettingButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        guliButton.setOnClickListener(this);

        smallFontButton.setOnClickListener(this);
        mediumFontButton.setOnClickListener(this);
        largeFontButton.setOnClickListener(this);

        // Rows of the current layout that open the current screens.
        nightModeToggle = (ToggleButton) findViewById(R.id.night_mode_togglebutton);
        nightModeToggle.setChecked(DarkModeUtil.isDarkMode());
        nightModeToggle.setOnClickListener(this);
        // These rows have no fields. Each is matched in onClick by comparing getId with the same
        // id.
        for (int id : new int[]{R.id.setting_privacy_setting_button_id, R.id.setting_functionpackageplay_button_id,
                R.id.setting_pick_background_button_id, R.id.setting_user_collect_setting_button_id,
                R.id.setting_privacy_button_id}) {
            findViewById(id).setOnClickListener(this);
        }

        // Shows the stored background alias, or the default label, when the screen opens.
        showBackgroundName();

        // 1: 小, 2: 中, 3: 大
        int fontSize = FontSizePrefs.getFontSize(this);
        // Stored values of 1 or below, including 0, highlight small. Values above 3 leave no
        // button highlighted.
        if (fontSize <= 1) {
            // Examples: a stored 0 or 1 highlights small, 2 highlights medium, and 4 highlights
            // nothing.
            highlightFontSize(smallFontButton);
        } else if (fontSize == 2) {
            highlightFontSize(mediumFontButton);
        } else if (fontSize == 3) {
            highlightFontSize(largeFontButton);
        }

        boolean shouldRecordHistory = FontSizePrefs.isRecordHistory(this);
        // setChecked does not trigger onClick, so restoring the toggle neither saves nor logs.
        recordHistoryToggle.setChecked(shouldRecordHistory);
    }

    @SuppressLint("NewApi")
    private void updateNetworkInfo() {
        // The result is compared with ConnectivityManager type constants. For example TYPE_WIFI
        // gives "(Wi-Fi)" and starts a lookup, while an unlisted value gives "(Unknown)" and
        // starts none.
        int networkDetail = NetworkUtils.getNetworkType(this);
        // Only a recognised connection type starts the IP lookup. For any other type ipAddress
        // keeps its previous value, which is null on first use.
        switch (networkDetail) {
            case ConnectivityManager.TYPE_MOBILE:
                // Wraps the subtype name, so LTE gives "(LTE(4G))".
                networkType = "(" + getMobileNetworkName() + ")";
                fetchPublicIp();
                break;
            case ConnectivityManager.TYPE_WIFI:
                networkType = "(Wi-Fi)";
                fetchPublicIp();
                break;
            case ConnectivityManager.TYPE_BLUETOOTH:
                networkType = "(BlueTooth)";
                fetchPublicIp();
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                networkType = "(Ethernet)";
                fetchPublicIp();
                break;
            default:
                networkType = "(Unknown)";
                break;
        }
    }

    /**
     * Subtypes not listed return "", so networkType becomes "()".
     */
    private String getMobileNetworkName() {
        String networkName = "";
        // The result is matched against TelephonyManager subtype constants. Most names carry a
        // generation label, such as NETWORK_TYPE_EDGE giving "EDGE(2G)", while IDEN has none.
        switch (NetworkUtils.getNetworkSubtype(this)) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                networkName = "1xRTT(2G)";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                networkName = "CDMA(2G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                networkName = "EDGE(2G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                networkName = "EHRPD(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                networkName = "EVDO_0(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                networkName = "EVDO_A(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkName = "EVDO_B(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                networkName = "GPRS(2G)";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                networkName = "HSDPA(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                networkName = "HSPA(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                networkName = "HSPAP(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                networkName = "HSUPA(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkName = "IDEN";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkName = "LTE(4G)";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkName = "UMTS(3G)";
                break;
        }
        return networkName;
    }

    private void fetchPublicIp() {
        // A new task is created on each call, because an AsyncTask instance can be executed only
        // once.
        IpFetchTask task = new IpFetchTask();
        // From API 11, execute() runs tasks one at a time on a single thread. The thread pool lets
        // this lookup run alongside other tasks.
        if (Build.VERSION.SDK_INT > 10) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * Asks several public IP services in a fixed order. The first one that answers HTTP 200 with a
     * non-empty body containing a dotted IPv4 address decides the result, which is that address
     * followed by a source tag. The empty string is returned when none matches.
     */
    private class IpFetchTask extends AsyncTask<Void, Void, Object> {
        @SuppressWarnings("deprecation")
        protected Object doInBackground(Void... param) {
            String input = "";
            Pattern pattern = Pattern
                    .compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
            Matcher matcher;
            // One holder is reused by all four requests, and HttpUtil.getText writes each response
            // body into it.
            ReferenceType<String> resultHolder = new ReferenceType<String>(null);
            // Any status other than 200 moves on to the next source without reading the body.
            if (HttpUtil.getText("http://api.17mon.cn/api.php?a=ipdb", resultHolder) == HttpURLConnection.HTTP_OK) {
                if (!TextUtils.isEmpty(resultHolder.value)) {
                    matcher = pattern.matcher(resultHolder.value);
                    if (matcher.find()) {
                        input = input + matcher.group();
                        input = input + " (17MON) ";
                        return input;
                    }
                }
            }
            // Second source. It is reached only when the first gave no usable address.
            if (HttpUtil.getText("http://ip.chinaz.com/getip.aspx", resultHolder) == HttpURLConnection.HTTP_OK) {
                if (!TextUtils.isEmpty(resultHolder.value)) {
                    matcher = pattern.matcher(resultHolder.value);
                    if (matcher.find()) {
                        input = input + matcher.group();
                        input = input + " (CHINAZ) ";
                        return input;
                    }
                }
            }
            // Third source. It is tried under the same conditions as the second.
            if (HttpUtil.getText("http://1212.ip138.com/ic.asp", resultHolder) == HttpURLConnection.HTTP_OK) {
                if (!TextUtils.isEmpty(resultHolder.value)) {
                    matcher = pattern.matcher(resultHolder.value);
                    if (matcher.find()) {
                        input = input + matcher.group();
                        input = input + " (IP138) ";
                        return input;
                    }
                }
            }
            // The last source has no early return. The result is the same, since input is returned
            // directly after.
            if (HttpUtil.getText("http://resupgrade.duowan.com/ip", resultHolder) == HttpURLConnection.HTTP_OK) {
                if (!TextUtils.isEmpty(resultHolder.value)) {
                    matcher = pattern.matcher(resultHolder.value);
                    if (matcher.find()) {
                        input = input + matcher.group();
                        input = input + " (YY) ";
                    }
                }
            }
            // When every source fails, this is the empty string, and ipAddress becomes "" rather
            // than staying null.
            return input;
        }

        @Override
        protected void onPostExecute(Object ret) {
            super.onPostExecute(ret);
            // Runs on the UI thread. doInBackground always returns a String, so the cast holds.
            // trim() drops the trailing space after the tag.
            ipAddress = ((String) ret).trim();
        }
    }

    /**
     * Closes this screen when the text-size reset broadcast arrives.
     */
    private class TextSizeResetReceiver extends BroadcastReceiver {
        /**
         * Senders must use exactly this action string with LocalBroadcastManager, because the
         * receiver is registered only there.
         */
        public final static String BROADCAST_TEXT_SIZE_CHANGED = "com.kk.poem.action.broadcast_text_size_reset_by_configuration";

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only for this action, so the check matches every
            // delivered broadcast.
            if (intent.getAction().equals(BROADCAST_TEXT_SIZE_CHANGED)) {
                // Finishing leads to onDestroy, which unregisters this receiver and removes the
                // observer.
                finish();
            }
        }
    }

}
