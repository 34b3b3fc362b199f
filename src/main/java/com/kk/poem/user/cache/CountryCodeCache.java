/*
 * Stores and reads one integer country code in the "country_code_config" preferences file, through
 * static methods that open the file on each call.
 */
package com.kk.poem.user.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class CountryCodeCache {
    private static final String COUNTRY_CODE_CONFIG = "country_code_config";
    private static final String COUNTRY_CODE_NAME = "country_code_name";

    public static int getCountryCode(Context context) {
        SharedPreferences shared = context.getSharedPreferences(COUNTRY_CODE_CONFIG, Context.MODE_PRIVATE);
        // Returns 86 when nothing has been saved yet.
        return shared.getInt(COUNTRY_CODE_NAME, 86);
    }

    public static void setCountryCode(Context context, int countryCode) {
        SharedPreferences.Editor shard = context.getSharedPreferences(COUNTRY_CODE_CONFIG, Context.MODE_PRIVATE).edit();
        shard.putInt(COUNTRY_CODE_NAME, countryCode);
        // apply() updates memory at once, so a getCountryCode right after this sees the new value
        // before it reaches disk.
        shard.apply();
    }
}
