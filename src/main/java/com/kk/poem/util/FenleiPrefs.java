package com.kk.poem.util;

import android.content.Context;

import com.kk.poem.R;

/**
 * The poem type (分类) the daily poem screen showed last.
 */
public class FenleiPrefs {

    private static final String PREFS = "daily_poem_fenlei";

    public static String getLastFenlei(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("last_fenlei", null);
    }

    public static void setLastFenlei(Context context, String fenlei) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("last_fenlei", fenlei).apply();
    }

    /**
     * The first type of the app's type list.
     */
    public static String getDefaultFenlei(Context context) {
        return context.getResources().getStringArray(R.array.fenlei_array)[0];
    }
}
