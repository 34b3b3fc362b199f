package com.kk.poem.download;

import android.content.Context;

import com.kk.download.DownloadManager;
import com.kk.poem.util.StoragePaths;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Files fetched by URL (avatars, banners) into the app's download folder, one file per URL. The
 * transfers run on DownloadManager's queue; a URL whose transfer failed is remembered until it is
 * downloaded again.
 */
public class DownloadHelper {

    private static final Set<String> failed = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Where the file of this URL is (or will be) saved.
     */
    public static String getDownloadPath(String url) {
        return getDownloadDir() + Integer.toHexString(url.hashCode()) + "_" + url.length();
    }

    public static boolean isDownloaded(String url) {
        return new File(getDownloadPath(url)).exists();
    }

    public static boolean isDownloading(String url) {
        return DownloadManager.isDownloading(url);
    }

    public static boolean isQueued(String url) {
        return DownloadManager.getTaskUrls().contains(url);
    }

    public static boolean isDownloadFailed(String url) {
        return failed.contains(url);
    }

    public static void download(Context context, String url) {
        failed.remove(url);
        new File(getDownloadDir()).mkdirs();
        new DownloadManager().download(context, url, 1, getDownloadDir(), getDownloadPath(url), null,
                new DownloadManager.Callback() {
                    @Override
                    public void onDownloadFinished(Context context, String url, String localPath, Object params, boolean success) {
                        if (!success) {
                            failed.add(url);
                        }
                    }
                });
    }

    private static String getDownloadDir() {
        return StoragePaths.rootDir + "download/";
    }
}
