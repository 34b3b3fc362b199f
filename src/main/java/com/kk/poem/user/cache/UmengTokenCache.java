/*
 * Fills a static token lazily from UUIDUtil on the first call and returns the same string
 * afterwards.
 */
package com.kk.poem.user.cache;

import android.content.Context;
import android.text.TextUtils;

import com.kk.common.utils.UUIDUtil;

public class UmengTokenCache {
    public static String umengToken;

    public static String getUmentToken(Context context) {
        // A null or empty token, including one assigned through the public field, makes the next
        // call fetch a new one.
        if (TextUtils.isEmpty(umengToken)) {
            umengToken = new UUIDUtil().getUUID(context);
        }
        return umengToken;
    }
}
