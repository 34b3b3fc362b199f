package com.kk.poem.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.download.FileFetcher;
import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.util.StoragePaths;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads of the app's optional resources, by name: the fonts (font_ksj, font_ruikt, ...), fetched
 * from the server into StoragePaths font/&lt;name&gt;.ttf, and the poem content packages (poem_full,
 * poem_zuozhe, poem_zhujie, poem_yiwen, poem_shangxi), which come with the app and are installed
 * from its poem data. A font download reports through LocalBroadcast
 * com.kk.poem.action.broadcast_download_start, _step (param_download_step, percent), _paused and
 * _finished (param_download_result), each with param_download_resname; an installed package sends
 * com.kk.poem.action.broadcast_functionpackage_&lt;name&gt;_download_finish.
 */
public class FontDownloadChecker {

    private static final String FONT_URL = "http://static.example/font/";

    private static final Set<String> running = Collections.synchronizedSet(new HashSet<String>());
    private static final Set<String> paused = Collections.synchronizedSet(new HashSet<String>());

    public static boolean isDownloading(String name) {
        return running.contains(name);
    }

    /**
     * Stopped by pauseDownload; a new start goes on from where it stopped.
     */
    public static boolean isPaused(String name) {
        return paused.contains(name) && !running.contains(name);
    }

    public static boolean isInstalled(String name) {
        return isPackage(name) ? new File(PoemQueryHelper.getDbPath()).exists() : fontFile(name).exists();
    }

    public static boolean isDownloaded(Context context, String name) {
        return isInstalled(name);
    }

    /**
     * Installed resources are current: the packages come with this version of the app and each
     * font has one version.
     */
    public static boolean needsUpgrade(String name) {
        return false;
    }

    public static void pauseDownload(String name) {
        if (running.contains(name)) {
            paused.add(name);
        }
    }

    /**
     * Starts the download unless it runs already; restart drops what a paused download left.
     */
    public static void startDownload(Activity activity, final String name, final boolean restart) {
        if (!running.add(name)) {
            return;
        }
        paused.remove(name);
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isPackage(name)) {
                    boolean installed = PoemQueryHelper.install();
                    running.remove(name);
                    if (installed) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(
                                "com.kk.poem.action.broadcast_functionpackage_" + name + "_download_finish"));
                    }
                    return;
                }
                File part = new File(StoragePaths.rootDir + "download/" + name + ".ttf.part");
                if (restart) {
                    part.delete();
                }
                send(context, new Intent("com.kk.poem.action.broadcast_download_start"), name);
                boolean success = FileFetcher.save(FONT_URL + name + ".ttf", part, fontFile(name), new FileFetcher.Progress() {
                    int shown = -1;

                    @Override
                    public boolean onProgress(int percent) {
                        if (percent != shown) {
                            shown = percent;
                            send(context, new Intent("com.kk.poem.action.broadcast_download_step")
                                    .putExtra("param_download_step", percent), name);
                        }
                        return !paused.contains(name);
                    }
                });
                running.remove(name);
                if (paused.contains(name)) {
                    send(context, new Intent("com.kk.poem.action.broadcast_download_paused"), name);
                } else {
                    part.delete();
                    send(context, new Intent("com.kk.poem.action.broadcast_download_finished")
                            .putExtra("param_download_result", success), name);
                }
            }
        }).start();
    }

    private static boolean isPackage(String name) {
        return name.startsWith("poem_");
    }

    private static File fontFile(String name) {
        return new File(StoragePaths.rootDir + "font/" + name + ".ttf");
    }

    private static void send(Context context, Intent intent, String name) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent.putExtra("param_download_resname", name));
    }
}
