package com.kk.poem.download;

import android.app.Activity;
import android.content.Context;

import com.kk.poem.audio.FontDownloadChecker;

/**
 * State of the poem content packages (poem_full, poem_zuozhe, poem_zhujie, poem_yiwen,
 * poem_shangxi) for the poem screens; their downloads are kept by FontDownloadChecker.
 */
public class DownloadManager {

    public static boolean isDownloading(String packageName) {
        return FontDownloadChecker.isDownloading(packageName);
    }

    public static void startDownload(Activity activity, String packageName, boolean restart) {
        FontDownloadChecker.startDownload(activity, packageName, restart);
    }

    public static boolean isDownloaded(String packageName) {
        return FontDownloadChecker.isInstalled(packageName);
    }

    /**
     * Downloaded and no longer being written.
     */
    public static boolean isReady(String packageName) {
        return isDownloaded(packageName) && !isDownloading(packageName);
    }

    /**
     * Stopped by the user before it was complete.
     */
    public static boolean isIncomplete(String packageName) {
        return FontDownloadChecker.isPaused(packageName);
    }

    /**
     * Packages are installed in one step from the app's poem data, so none is ever left partly
     * installed.
     */
    public static boolean isPartial(String packageName) {
        return false;
    }

    public static boolean isOutdated(Context context, String packageName) {
        return FontDownloadChecker.needsUpgrade(packageName);
    }
}
