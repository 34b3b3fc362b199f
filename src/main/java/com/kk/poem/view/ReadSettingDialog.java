/*
 * Builds and runs the bottom sheet of reading settings: brightness, font face, three font sizes
 * and three page backgrounds. The constructor finds the views, then restores saved state by
 * setting the brightness bar and by calling performClick on the stored font-size button and
 * background row. That makes onClick the one path that both styles the controls and writes
 * preferences. Because setListener can only run after the constructor, those restoring clicks find
 * no listener: font sizes are neither saved nor reported then, while a background is still saved.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.provider.FontSizePrefs;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;

public class ReadSettingDialog implements View.OnClickListener {

    private static final String TAG = "PoemReadSettingDialog";

    /**
     * Preferences file for the chosen background, holding its drawable name (one of the BG_
     * values) and a display name.
     */
    private static final String PREF_BG_CONFIG = "background_config";
    private static final String KEY_BG_DRAWABLE_NAME = "background_drawable_name";
    private static final String KEY_BG_NAME = "background_name";

    /**
     * Callbacks to the reading screen. onBackgroundChanged receives one of the BG_ constants, and
     * onFontSizeChanged receives 1, 2 or 3.
     */
    public interface ReadSettingListener {
        public static final String BG_WHITE = "bg_white";
        public static final String BG_DEFAULT = "bg_default";
        public static final String BG_BLACK = "bg_black";

        /**
         * Display names saved next to the matching BG_ value in the background preferences.
         */
        public static final String TEXT_WHITE = "白色";
        public static final String TEXT_BROWN = "浅褐色";
        public static final String TEXT_BLACK = "黑色";

        void onFontSizeChanged(int fontSize);

        void onBackgroundChanged(String bg);
    }

    /**
     * Holder filled by loadBackgroundConfig and read by saveBackgroundConfig; drawableName picks
     * the background and name is its display text.
     */
    public static class BackgroundConfig {
        public String drawableName;
        public String name;
    }

    private Dialog dialog;
    private TextView readSettingText;
    private TextView brightnessText;
    private TextView fontStyleText;
    private TextView fontSizeText;
    private TextView readBgText;
    private TextView whiteBgText;
    private TextView brownBgText;
    private TextView blackBgText;
    private View blackLayout;
    private View whiteLayout;
    private View brownLayout;

    /**
     * Package-visible so BrightnessListener can use it to save brightness and to set it on the
     * window.
     */
    Context context;
    /**
     * Font display name plus a script marker, set by updateFontNameText and converted again on
     * each updateTexts call.
     */
    private String fontName;
    private ImageView whiteSelected;
    private ImageView brownSelected;
    private ImageView blackSelected;
    private TextView smallFontBtn;
    private TextView mediumFontBtn;
    private TextView largeFontBtn;
    private TextView fontNameText;
    /**
     * Created on first use and reused for later opens.
     */
    private FontSelectDialog fontSelectDialog;
    /**
     * Last values passed to updateTexts, forwarded to the font picker so its labels use the same
     * conversion.
     */
    private boolean convertChinese;
    private ChineseConverter converter;

    private SeekBar brightnessSeekBar;
    // clamped to 1-99 by the seek bar listener
    int brightness;
    private ReadSettingListener listener;

    /**
     * Created during field initialisation, before the constructor body runs, so it already exists
     * when initViews attaches it to the seek bar.
     */
    private SeekBar.OnSeekBarChangeListener brightnessListener = new BrightnessListener(this);

    /**
     * The order matters: initViews must run first, because the brightness, font name and
     * background steps use the seek bar, the font name view and the rows it looks up.
     */
    public ReadSettingDialog(Context context) {
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poem_read_setting_dialog_layout);
        dialog.setCancelable(true);
        this.context = context;
        initViews();
        initBrightness();
        updateFontNameText();
        restoreBackground();
    }

    /**
     * Looks up every view, routes clicks to onClick and preselects the stored font size by
     * clicking its button.
     */
    private void initViews() {
        readSettingText = (TextView) dialog.findViewById(R.id.read_setting_text);
        brightnessText = (TextView) dialog.findViewById(R.id.brightness_text);
        fontStyleText = (TextView) dialog.findViewById(R.id.font_style_text);
        fontSizeText = (TextView) dialog.findViewById(R.id.font_size_text);
        readBgText = (TextView) dialog.findViewById(R.id.read_bg_text);
        whiteBgText = (TextView) dialog.findViewById(R.id.read_bg_white_text);
        brownBgText = (TextView) dialog.findViewById(R.id.read_bg_brown_text);
        blackBgText = (TextView) dialog.findViewById(R.id.read_bg_black_text);

        brightnessSeekBar = (SeekBar) dialog.findViewById(R.id.read_setting_bright_seekbar);
        brightnessSeekBar.setOnSeekBarChangeListener(brightnessListener);

        View fontSelectBtn = dialog.findViewById(R.id.read_setting_font_select_btn);
        fontNameText = (TextView) dialog.findViewById(R.id.read_setting_font_name);
        smallFontBtn = (TextView) dialog.findViewById(R.id.read_setting_font_small_btn);
        mediumFontBtn = (TextView) dialog.findViewById(R.id.read_setting_font_medium_btn);
        largeFontBtn = (TextView) dialog.findViewById(R.id.read_setting_font_large_btn);
        smallFontBtn.setOnClickListener(this);
        mediumFontBtn.setOnClickListener(this);
        largeFontBtn.setOnClickListener(this);

        // A stored size of 1 or below selects small, 2 selects medium and 3 selects large; a
        // larger value highlights no button. Because listener is still null here, the click only
        // restyles the buttons. For example, a stored 2 clicks mediumFontBtn, giving it the yellow
        // fill and white text.
        int fontSizePref = FontSizePrefs.getFontSize(context);
        if (fontSizePref <= 1) {
            smallFontBtn.performClick();
        } else if (fontSizePref == 2) {
            mediumFontBtn.performClick();
        } else if (fontSizePref == 3) {
            largeFontBtn.performClick();
        }

        whiteLayout = dialog.findViewById(R.id.read_setting_white_layout);
        brownLayout = dialog.findViewById(R.id.read_setting_brown_layout);
        blackLayout = dialog.findViewById(R.id.read_setting_black_layout);

        whiteSelected = (ImageView) dialog.findViewById(R.id.read_setting_white_selected_img);
        brownSelected = (ImageView) dialog.findViewById(R.id.read_setting_brown_selected_img);
        blackSelected = (ImageView) dialog.findViewById(R.id.read_setting_black_selected_img);
        whiteLayout.setOnClickListener(this);
        brownLayout.setOnClickListener(this);
        blackLayout.setOnClickListener(this);
        fontSelectBtn.setOnClickListener(this);

        // set text typeface
        FontUtil.applyFont(context, readSettingText, brightnessText, fontStyleText, fontNameText, fontSizeText, smallFontBtn, mediumFontBtn, largeFontBtn,
                readBgText, whiteBgText, brownBgText, blackBgText);
    }

    /**
     * Anchors the window to the bottom, removes the decor padding and makes the window full width
     * with content height; show() calls this before each display.
     */
    private void applyWindowLayout() {
        // set dialog window layout size
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);
    }

    /**
     * Reapplies fonts and relabels the headings and the brown background text, passing each
     * through converter when convertChinese is true. The font name is converted and set only when
     * it is non-empty. A null converter together with convertChinese true would throw on the first
     * convert call.
     */
    public void updateTexts(boolean convertChinese, ChineseConverter converter) {
        this.convertChinese = convertChinese;
        this.converter = converter;
        FontUtil.applyFont(context, readSettingText, brightnessText, fontStyleText, fontNameText, fontSizeText, smallFontBtn, mediumFontBtn, largeFontBtn,
                readBgText, whiteBgText, brownBgText, blackBgText);

        String readSetting = context.getString(R.string.read_setting);
        String brightnessSet = context.getString(R.string.brightness_set);
        String fontStyleSet = context.getString(R.string.font_style_set);
        String fontSizeSet = context.getString(R.string.font_select_size);
        String readBackground = context.getString(R.string.read_background);
        String bgBrown = context.getString(R.string.bg_brown);
        // Works on a local copy, so the stored fontName stays unconverted for later calls.
        String fontName1 = this.fontName;
        if (convertChinese) {
            readSetting = converter.convert(readSetting);
            brightnessSet = converter.convert(brightnessSet);
            fontStyleSet = converter.convert(fontStyleSet);
            fontSizeSet = converter.convert(fontSizeSet);

            readBackground = converter.convert(readBackground);
            bgBrown = converter.convert(bgBrown);
            if (!TextUtils.isEmpty(fontName1)) {
                fontName1 = converter.convert(fontName1);
            }
        }
        readSettingText.setText(readSetting);
        brightnessText.setText(brightnessSet);
        fontStyleText.setText(fontStyleSet);
        fontSizeText.setText(fontSizeSet);
        readBgText.setText(readBackground);
        brownBgText.setText(bgBrown);
        if (!TextUtils.isEmpty(fontName1)) {
            fontNameText.setText(fontName1);
        }
    }

    /**
     * Does nothing while the dialog is already showing, so repeated calls neither redo the layout
     * nor show it twice.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            applyWindowLayout();
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Keeps one FontSelectDialog and gives it the latest conversion settings each time it opens.
     */
    private void showFontSelectDialog() {
        if (fontSelectDialog == null) {
            fontSelectDialog = new FontSelectDialog(context);
        }
        fontSelectDialog.setStyleText(convertChinese, converter);
        fontSelectDialog.show();
    }

    /**
     * Takes the font path from LanguageUtil, turns it into a display name and appends a
     * traditional or simplified marker according to the current language setting.
     */
    private void updateFontNameText() {
        String typefaceType = LanguageUtil.getFontPath(context);
        fontName = FontUtil.getFontDisplayName(typefaceType, true);
        if (LanguageUtil.isTraditional(context)) {
            fontName += "(繁)";
        } else {
            fontName += "(简)";
        }
        fontNameText.setText(fontName);
    }

    /**
     * Each case updates its own controls first, then tells listener if one is set, then saves. A
     * fresh BackgroundConfig is built on every click, but only the three background cases save it.
     */
    @Override
    public void onClick(View view) {
        BackgroundConfig config = new BackgroundConfig();
        switch (view.getId()) {
            case R.id.read_setting_white_layout:
                whiteSelected.setVisibility(View.VISIBLE);
                brownSelected.setVisibility(View.GONE);
                blackSelected.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onBackgroundChanged(ReadSettingListener.BG_WHITE);
                }

                // For example, tapping the white row saves drawableName BG_WHITE with TEXT_WHITE
                // as its name, and restoreBackground clicks this row the next time the dialog is
                // built.
                String bgName = ReadSettingListener.BG_WHITE;
                if (!TextUtils.isEmpty(bgName)) {
                    config.drawableName = bgName;
                    config.name = ReadSettingListener.TEXT_WHITE;
                    saveBackgroundConfig(context, config);
                }

                break;
            case R.id.read_setting_brown_layout:
                whiteSelected.setVisibility(View.GONE);
                brownSelected.setVisibility(View.VISIBLE);
                blackSelected.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onBackgroundChanged(ReadSettingListener.BG_DEFAULT);
                }

                bgName = ReadSettingListener.BG_DEFAULT;
                if (!TextUtils.isEmpty(bgName)) {
                    config.drawableName = bgName;
                    config.name = ReadSettingListener.TEXT_BROWN;
                    saveBackgroundConfig(context, config);
                }

                break;
            case R.id.read_setting_black_layout:
                whiteSelected.setVisibility(View.GONE);
                brownSelected.setVisibility(View.GONE);
                blackSelected.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onBackgroundChanged(ReadSettingListener.BG_BLACK);
                }

                bgName = ReadSettingListener.BG_BLACK;
                if (!TextUtils.isEmpty(bgName)) {
                    config.drawableName = bgName;
                    config.name = ReadSettingListener.TEXT_BLACK;
                    saveBackgroundConfig(context, config);
                }

                break;
            case R.id.read_setting_font_small_btn:
                smallFontBtn.setBackgroundResource(R.drawable.circle_left_corner_layout);
                smallFontBtn.setTextColor(context.getResources().getColor(R.color.white));
                clearBackground(mediumFontBtn);
                mediumFontBtn.setTextColor(context.getResources().getColor(R.color.text_gray_999999));
                clearBackground(largeFontBtn);
                largeFontBtn.setTextColor(context.getResources().getColor(R.color.text_gray_999999));

                // The size is written and the analytics event sent only when a listener is set, so
                // the preselecting click from initViews stores nothing. onFontSizeChanged fires
                // only when setFontSize returns true.
                if (listener != null) {
                    boolean changed = FontSizePrefs.setFontSize(context, 1);
                    if (changed) {
                        listener.onFontSizeChanged(1);
                    }
                    Analytics.onEvent(context, "setting_fontsize_small");
                }

                break;
            case R.id.read_setting_font_medium_btn:
                clearBackground(smallFontBtn);
                smallFontBtn.setTextColor(context.getResources().getColor(R.color.text_gray_999999));
                // Medium gets a plain colour fill, while small and large use the left- and
                // right-cornered drawables.
                mediumFontBtn.setBackgroundColor(context.getResources().getColor(R.color.yellow_cead53));
                mediumFontBtn.setTextColor(context.getResources().getColor(R.color.white));
                clearBackground(largeFontBtn);
                largeFontBtn.setTextColor(context.getResources().getColor(R.color.text_gray_999999));

                if (listener != null) {
                    boolean changed = FontSizePrefs.setFontSize(context, 2);
                    if (changed) {
                        listener.onFontSizeChanged(2);
                    }
                    Analytics.onEvent(context, "setting_fontsize_middle");
                }

                break;
            case R.id.read_setting_font_large_btn:
                clearBackground(smallFontBtn);
                smallFontBtn.setTextColor(context.getResources().getColor(R.color.text_gray_999999));
                clearBackground(mediumFontBtn);
                mediumFontBtn.setTextColor(context.getResources().getColor(R.color.text_gray_999999));
                largeFontBtn.setBackgroundResource(R.drawable.circle_right_corner_layout);
                largeFontBtn.setTextColor(context.getResources().getColor(R.color.white));
                if (listener != null) {
                    boolean changed = FontSizePrefs.setFontSize(context, 3);
                    if (changed) {
                        listener.onFontSizeChanged(3);
                    }
                    Analytics.onEvent(context, "setting_fontsize_large");
                }

                break;
            // Closes this dialog first, then opens the font picker.
            case R.id.read_setting_font_select_btn:
                dismiss();
                showFontSelectDialog();
                break;
        }
    }

    /**
     * setBackground exists only from API 16, so older devices use the deprecated
     * setBackgroundDrawable; both remove the background.
     */
    @SuppressWarnings("deprecation")
    private void clearBackground(TextView textView) {
        if (Build.VERSION.SDK_INT < 16) {
            textView.setBackgroundDrawable(null);
        } else {
            textView.setBackground(null);
        }
    }

    /**
     * Clicks the row that matches the saved drawable name; an empty value from a first run, or any
     * unknown value, falls back to brown. The click saves the config again, so a first run stores
     * BG_DEFAULT with TEXT_BROWN.
     */
    private void restoreBackground() {
        BackgroundConfig config = new BackgroundConfig();
        loadBackgroundConfig(context, config);
        String bgName = config.drawableName;
        if (bgName.equals(ReadSettingListener.BG_WHITE)) {
            whiteLayout.performClick();
        } else if (bgName.equals(ReadSettingListener.BG_DEFAULT)) {
            brownLayout.performClick();
        } else if (bgName.equals(ReadSettingListener.BG_BLACK)) {
            blackLayout.performClick();
        } else {
            brownLayout.performClick();
        }
    }

    /**
     * Missing keys come back as empty strings, which restoreBackground treats as brown.
     */
    public static void loadBackgroundConfig(Context context, BackgroundConfig config) {
        SharedPreferences sp = context.getSharedPreferences(PREF_BG_CONFIG, Context.MODE_PRIVATE);
        String drawableName = sp.getString(KEY_BG_DRAWABLE_NAME, "");
        String bgName = sp.getString(KEY_BG_NAME, "");
        config.drawableName = drawableName;
        config.name = bgName;
    }

    /**
     * Writes asynchronously with apply(). The display name is written only when it is non-empty,
     * so an empty name keeps the one stored before.
     */
    private static void saveBackgroundConfig(Context context, BackgroundConfig config) {
        SharedPreferences sp = context.getSharedPreferences(PREF_BG_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_BG_DRAWABLE_NAME, config.drawableName);
        String name = config.name;
        if (!TextUtils.isEmpty(name)) {
            editor.putString(KEY_BG_NAME, name);
        }
        editor.apply();
    }

    /**
     * Prefers the brightness ActivityTracker has saved, accepting 1–100, and applies it to both
     * the bar and the window. Otherwise it maps the system brightness onto the bar alone. Neither
     * setProgress call counts as a user change, so the brightness field stays 0 until the user
     * drags the bar.
     */
    private void initBrightness() {
        if (brightnessSeekBar == null) {
            return;
        }
        if (context == null) {
            return;
        }
        int savedBrightness = ActivityTracker.getSavedBrightness(context);
        if (savedBrightness > 0 && savedBrightness <= 100) {
            brightnessSeekBar.setProgress(savedBrightness);
            ActivityTracker.setWindowBrightness((Activity) context, savedBrightness);
        } else {
            int sysBrightness = ActivityTracker.getSystemBrightness(context);
            if (sysBrightness > 0 && sysBrightness <= 255) {
                // Scales 0–255 to 0–100 with integer division: 128 gives 12800 / 255 = 50, and 255
                // gives 100.
                int progress = sysBrightness * 100 / 255;
                brightnessSeekBar.setProgress(progress);
            }
        }
    }

    /**
     * Font-size clicks save and report only while a listener is set, so set it before the user
     * taps a size.
     */
    public void setListener(ReadSettingListener listener) {
        this.listener = listener;
    }
}
