package com.kk.poem.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's dark mode: the user's choice (SharedPreferences) and the night theme that follows it.
 */
public class DarkModeUtil {
    private static final String PREFS = "dark_mode";
    private static final String KEY_DARK = "dark";

    /**
     * Whether the user chose dark mode.
     */
    public static boolean isDarkMode() {
        return AppConstants.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DARK, false);
    }

    /**
     * Whether the night theme is in effect for context.
     */
    public static boolean isNightTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void applyDarkMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static void applyLightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void switchToNight() {
        save(true);
        applyDarkMode();
    }

    public static void switchToDay() {
        save(false);
        applyLightMode();
    }

    private static void save(boolean dark) {
        AppConstants.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_DARK, dark).apply();
    }
}
