package com.kk.poem.audio;

import com.kk.download.FileFetcher;

/**
 * Fetch of a poem's audio by its id: the server's voice URL of the poem.
 */
public class AudioFetchCallback implements FileFetcher.Callback {

    @Override
    public String getUrl(String itemInfo) {
        return AudioCache.getRemoteUrl(Integer.parseInt(itemInfo));
    }
}
