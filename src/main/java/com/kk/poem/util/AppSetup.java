package com.kk.poem.util;

import android.content.Context;

import com.kk.common.utils.AppUtils;
import com.kk.poem.utils.TimeUtil;

/**
 * Start-up setup of the app's data folders: they are prepared at once where the app may write
 * them (Android Q and later, or storage already granted); otherwise MainTabActivity prepares them
 * once the permission is granted.
 */
public class AppSetup {

    public static void init(Context context) {
        if (AppUtils.androidQ_Or_Higher() || TimeUtil.hasStoragePermission()) {
            TimeUtil.initStorage();
        }
    }
}
