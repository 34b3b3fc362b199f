/*
 * Keeps one cookie string in a static cache mirrored to the "cookie" key of the "cookie_save"
 * preferences. saveCookie and clearCookie update both, while loadCookie reads the preferences only
 * when the cache is empty.
 */
package com.kk.poem.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 保存cookie
 */
public class CookieManager {
    private static String currentCookie = "";
    private static final String COOKIE = "cookie";
    private static final String COOKIE_SAVE = "cookie_save";

    public static void clearCookie(Context context) {
        currentCookie = "";
        SharedPreferences.Editor editor = context.getSharedPreferences(COOKIE_SAVE, Context.MODE_PRIVATE).edit();
        editor.putString(COOKIE, "");

        editor.apply();
    }

    /**
     * Returns only the cache, which stays empty until loadCookie or saveCookie runs in this
     * process.
     */
    public static String getCurrentCookie() {
        return currentCookie;
    }

    /**
     * When the stored cookie is empty, the cache stays empty and each call rereads it.
     */
    public static String loadCookie(Context context) {
        if (TextUtils.isEmpty(currentCookie)) {
            currentCookie = context.getSharedPreferences(COOKIE_SAVE, Context.MODE_PRIVATE).getString(COOKIE, "");
        }

        return currentCookie;
    }

    public static void saveCookie(Context context, String cookie) {
        currentCookie = cookie;
        SharedPreferences.Editor editor = context.getSharedPreferences(COOKIE_SAVE, Context.MODE_PRIVATE).edit();
        editor.putString(COOKIE, cookie);

        editor.apply();
    }
}
