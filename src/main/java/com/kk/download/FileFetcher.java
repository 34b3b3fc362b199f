package com.kk.download;

import android.content.Context;

import com.kk.poem.net.ApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Fetches one file from the server into its place, off the main thread. The transfer goes into a
 * part file that takes the file's name only once complete.
 */
public class FileFetcher {

    /**
     * Names the URL of an item.
     */
    public interface Callback {
        String getUrl(String itemInfo);
    }

    /**
     * Progress of a transfer in percent; returning false stops it, keeping the part file.
     */
    public interface Progress {
        boolean onProgress(int percent);
    }

    private static final Set<String> fetching = Collections.synchronizedSet(new HashSet<String>());

    public void fetch(Context context, final String itemInfo, final String localPath, final Callback callback) {
        if (!fetching.add(localPath)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                save(callback.getUrl(itemInfo), new File(localPath + ".part"), new File(localPath), null);
                fetching.remove(localPath);
            }
        }).start();
    }

    public static boolean isFetching(String localPath) {
        return fetching.contains(localPath);
    }

    /**
     * Fetches url (through the server setting) into part, going on from what an earlier stopped
     * transfer left there, and renames it to target when complete. Blocks; false on any failure
     * or stop.
     */
    public static boolean save(String url, File part, File target, Progress progress) {
        HttpURLConnection connection = null;
        try {
            part.getParentFile().mkdirs();
            target.getParentFile().mkdirs();
            long have = part.length();
            connection = (HttpURLConnection) new URL(ApiConfig.rewrite(url)).openConnection();
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                return false;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? have : 0;
            long total = connection.getContentLength() < 0 ? -1 : done + connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part, append);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progress != null && !progress.onProgress(total > 0 ? (int) (100 * done / total) : 0)) {
                        return false;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            target.delete();
            return part.renameTo(target);
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
