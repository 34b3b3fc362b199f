package com.kk.poem.download;

import android.content.Context;

import com.kk.poem.audio.AudioCache;

/**
 * Downloaded poem audio by poem id.
 */
public class DownloadHelper2 {

    /**
     * Downloads the poem's audio (AudioCache), unless it is already there.
     */
    public void startDownload(Context context, int poemId) {
        if (!isAudioDownloaded(poemId)) {
            new AudioCache().downloadAudio(context, poemId);
        }
    }

    public static boolean isAudioDownloaded(int poemId) {
        return AudioCache.isAudioCached(poemId);
    }

    public static String getAudioPath(int poemId) {
        return AudioCache.getLocalPath(poemId);
    }
}
