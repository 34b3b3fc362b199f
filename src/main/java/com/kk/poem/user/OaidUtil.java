/*
 * Reads and writes one string under "oaid_name" in the "privilege_oaid" preferences; the class is
 * marked deprecated.
 */
package com.kk.poem.user;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class OaidUtil {
    private static final String PRIVILEGE_CONFIG = "privilege_oaid";
    private static final String PRIVILEGE_CONFIG_TYPE_NAME = "oaid_name";

    /**
     * Returns null, not an empty string, when no value has been stored.
     */
    public static String getOaid(Context context) {
        return context.getSharedPreferences(PRIVILEGE_CONFIG,
                Context.MODE_PRIVATE).getString(PRIVILEGE_CONFIG_TYPE_NAME, null);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public static void setOaid(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PRIVILEGE_CONFIG,
                Context.MODE_PRIVATE).edit();
        editor.putString(PRIVILEGE_CONFIG_TYPE_NAME, value);
        editor.apply();
    }
}
