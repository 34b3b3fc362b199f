package com.kk.download;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files one after another on one background thread. Each task fetches its URL into a
 * part file in its temporary directory and moves it to its place when complete, trying again up to
 * the given number of times.
 */
public class DownloadManager {

    /**
     * Hears how a download ended, on the download thread.
     */
    public interface Callback {
        void onDownloadFinished(Context context, String url, String localPath, Object params, boolean success);
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final List<String> waiting = new CopyOnWriteArrayList<String>();
    private static volatile String running;

    public void download(Context context, final String url, final int retries, final String tempDir,
                         final String localPath, final Object params, final Callback callback) {
        final Context appContext = context.getApplicationContext();
        waiting.add(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                running = url;
                waiting.remove(url);
                File part = new File(tempDir, new File(localPath).getName() + ".part");
                boolean success = false;
                for (int i = 0; i <= retries && !success; i++) {
                    success = FileFetcher.save(url, part, new File(localPath), null);
                }
                part.delete();
                running = null;
                callback.onDownloadFinished(appContext, url, localPath, params, success);
            }
        });
    }

    /**
     * URLs queued and not started yet, in order.
     */
    public static List<String> getTaskUrls() {
        return new ArrayList<String>(waiting);
    }

    /**
     * True while this URL is being transferred.
     */
    public static boolean isDownloading(String url) {
        return url != null && url.equals(running);
    }

    /**
     * Every unfinished download: the running one, then the queued ones.
     */
    public static List<String> getDownloadList() {
        List<String> list = new ArrayList<String>();
        String current = running;
        if (current != null) {
            list.add(current);
        }
        list.addAll(waiting);
        return list;
    }
}
