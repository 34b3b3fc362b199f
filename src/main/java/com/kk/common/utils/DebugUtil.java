package com.kk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.kk.poem.utils.AppConstants;

/**
 * Debug-build checks.
 */
public class DebugUtil {
    private static final String TAG = "DebugUtil";

    /**
     * Whether the installed package is a debuggable (development) build.
     */
    public static boolean isDebugPackage() {
        Context context = AppConstants.appContext;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Marks a branch that should never run; logs where it was reached.
     */
    public static void assertFalse() {
        assertFalse("unexpected branch");
    }

    public static void assertFalse(Object message) {
        Log.e(TAG, "assertFalse: " + message, new Throwable());
    }
}
