package com.kk.poem.utils;

import android.content.Context;

import com.kk.poem.provider.FontSizePrefs;

/**
 * Whether the forum and its comments are switched on; read from the settings by refresh and kept
 * in memory.
 */
public class ConnectionUtil {
    private static Boolean bbsEnabled;

    public static void refresh(Context context) {
        bbsEnabled = FontSizePrefs.isBbsOpen(context);
    }

    public static boolean isBbsEnabled(Context context) {
        if (bbsEnabled == null) {
            refresh(context);
        }
        return bbsEnabled;
    }

    /**
     * Comments are part of the forum and follow its switch.
     */
    public static boolean isCommentEnabled(Context context) {
        return isBbsEnabled(context);
    }
}
