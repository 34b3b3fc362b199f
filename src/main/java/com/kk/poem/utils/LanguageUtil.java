package com.kk.poem.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reading settings kept in SharedPreferences: whether text is shown in traditional
 * characters, and the chosen font ("system", an asset path such as "fonts/font_hwzs.ttf", or
 * the full path of a downloaded font file).
 */
public class LanguageUtil {
    private static final String PREFS = "font_config";
    private static final String KEY_TRADITIONAL = "traditional";
    private static final String KEY_FONT_PATH = "font_path";
    public static final String DEFAULT_FONT = "fonts/font_hwzs.ttf";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isTraditional(Context context) {
        return prefs(context).getBoolean(KEY_TRADITIONAL, false);
    }

    public static void setTraditional(Context context, boolean traditional) {
        prefs(context).edit().putBoolean(KEY_TRADITIONAL, traditional).apply();
    }

    public static String getFontPath(Context context) {
        return prefs(context).getString(KEY_FONT_PATH, DEFAULT_FONT);
    }

    public static void setFontPath(Context context, String path) {
        prefs(context).edit().putString(KEY_FONT_PATH, path).apply();
    }
}
