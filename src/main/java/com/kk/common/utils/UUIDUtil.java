/*
 * Returns the install id: a random UUID with its dashes removed, so 32 hex characters. It is made
 * on the first call and read back from preferences on every later call.
 */
package com.kk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made once per installation and kept in the app's preferences.
 */
public class UUIDUtil {
    private static final String PREFS = "device_uuid";
    private static final String KEY = "uuid";

    public String getUUID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY, null);
        // Null means nothing has been stored yet.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, uuid).apply();
        }
        return uuid;
    }
}
