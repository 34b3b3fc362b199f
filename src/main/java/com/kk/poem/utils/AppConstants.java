package com.kk.poem.utils;

import android.content.Context;

/**
 * Process-wide state of the current generation. appContext is set by PoemApplication at start;
 * the storage root, version and user agent are kept in util.StoragePaths.
 */
public class AppConstants {
    public static Context appContext;
    /** Set while the user runs the app without having agreed to the privacy terms. */
    public static boolean isBaseMode;
    /** Set after the privacy agreement was withdrawn and the main screen restarted. */
    public static boolean restartAfterPrivacyWithdraw;
    public static boolean poemFullDownloaded;
    public static boolean adsDisabled;
    public static int statusBarHeight;
    /** PK game: 1 = answers are typed in, otherwise picked from options. */
    public static int inputMode;
    /** PK game: 1 = matched against a random opponent. */
    public static int matchMode;
}
