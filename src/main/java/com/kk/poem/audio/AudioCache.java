/*
 * Maps a poem id to two locations, a local file under the storage root's audio folder and a remote
 * mp3 URL named by an MD5 digest of the id joined to KEY, and uses them as keys into
 * DownloadManager and FileFetcher. Downloads and fetches start only when no transfer is already
 * running for that id. The other methods inspect the local file or ask DownloadManager about its
 * tasks.
 */
package com.kk.poem.audio;

import android.content.Context;
import com.kk.common.utils.AppUtils;
import android.text.TextUtils;

import com.kk.download.DownloadManager;
import com.kk.download.FileFetcher;
import com.kk.poem.util.FileUtils;
import com.kk.poem.util.StoragePaths;

import java.io.File;
import java.util.List;

/**
 * 网络音频下载管理
 */
public class AudioCache {

    /**
     * @描述 URL
     **/
    private static final String VOICE_BASE = "http://audio.example/voice/";

    /**
     * @描述 加密KEY
     **/
    private static final String KEY = "VOICE_URL_SALT";

    /**
     * @描述 唐诗朗读 id增量
     **/
    public static final int ID_OFFSET = 10000;

    /**
     * Static, so one flag is shared by the whole process; this class only reads and writes it
     * through getBusy and setBusy.
     */
    private static boolean busy;

    /**
     * Ids of zero or below are ignored. DownloadManager is checked by remote URL and FileFetcher
     * by local path, so neither kind of transfer is doubled. The parent folder is created before
     * the download starts, and DownloadParams carries the id to AudioDownloadCallback.
     */
    public void downloadAudio(Context context, int id) {
        if (id > 0 && !isDownloading(id) && !isFetching(id)) {
            String url = getRemoteUrl(id);
            String dir = StoragePaths.rootDir + "download/";
            String localPath = getLocalPath(id);
            ensureParentDirectory(localPath);

            DownloadParams param = new DownloadParams();
            param.poemId = id;

            new DownloadManager().download(context, url, 0, dir, localPath, param,
                    new AudioDownloadCallback());
        }
    }

    /**
     * Compares the id's remote URL with each task URL from DownloadManager and stops at the first
     * equal one; an empty task list gives false.
     */
    public static boolean isListed(int id) {
        String url = getRemoteUrl(id);
        final List<String> tasks = DownloadManager.getTaskUrls();
        boolean result = false;
        for (String task : tasks) {
            if (task.equals(url)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isDownloading(int id) {
        String url = getRemoteUrl(id);
        return DownloadManager.isDownloading(url);
    }

    /**
     * 判断音频是否已保存本地
     */
    public static boolean isAudioCached(int id) {
        String localPath = getLocalPath(id);
        File audioFile = new File(localPath);
        return audioFile.exists();
    }

    public static List<String> getDownloadList() {
        return DownloadManager.getDownloadList();
    }

    /**
     * Gives true only when a non-empty digest is passed, the local file exists and its digest
     * differs; a missing file or an empty digest gives false.
     */
    public static boolean isAudioStale(int id, String itemDigest) {
        boolean ret = false;

        if (!TextUtils.isEmpty(itemDigest)) {
            String localPath = getLocalPath(id);
            File audioFile = new File(localPath);
            if (audioFile.exists()) {
                String digest = FileUtils.fileDigest(localPath);
                if (!digest.equals(itemDigest)) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * The id goes to FileFetcher as its decimal string, and the local path is the target; the call
     * is skipped while a fetch for that path runs.
     */
    public static void fetchAudio(Context context, int id) {
        if (!isFetching(id)) {
            String itemInfo = String.valueOf(id);
            String localPath = getLocalPath(id);
            new FileFetcher().fetch(context, itemInfo, localPath,
                    new AudioFetchCallback());
        }
    }

    public static boolean isFetching(int id) {
        boolean ret = false;
        String localPath = getLocalPath(id);
        ret = FileFetcher.isFetching(localPath);
        return ret;
    }

    /**
     * The file name is the id plus ID_OFFSET, with no extension. For example, id 25 maps to
     * StoragePaths.rootDir + "audio/10025".
     */
    public static String getLocalPath(int id) {
        return StoragePaths.rootDir + "audio/" + String.valueOf(id + ID_OFFSET);
    }

    /**
     * Hashes the decimal id followed by KEY; an empty digest makes the result null rather than a
     * bare base URL.
     */
    public static String getRemoteUrl(int id) {
        String url = null;
        String digest = AppUtils.getMD5((id + KEY).getBytes());
        if (!TextUtils.isEmpty(digest)) {
            digest += ".mp3";
            url = VOICE_BASE + digest;
        }
        return url;
    }

    /**
     * The path must contain a '/', because lastIndexOf would give -1 and substring would throw;
     * getLocalPath always supplies one. The result of mkdirs is not checked.
     */
    private static void ensureParentDirectory(String filePath) {
        String parentPath = filePath.substring(0, filePath.lastIndexOf("/"));
        File parentFile = new File(parentPath);
        parentFile.mkdirs();
    }

    /**
     * Carries the poem id with the download so the callback can tell which poem finished.
     */
    public static class DownloadParams {
        public int poemId;
    }

    public static boolean getBusy() {
        return busy;
    }

    public static void setBusy(boolean value) {
        busy = value;
    }
}
