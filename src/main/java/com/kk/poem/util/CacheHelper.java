package com.kk.poem.util;

import com.android.volley.RequestQueue;
import com.kk.poem.http.RequestQueueHolder;

/**
 * Drops the cached forum replies when the forum screen closes, so it loads fresh data next time.
 */
public class CacheHelper {

    public static void clear() {
        RequestQueue queue = RequestQueueHolder.getQueue();
        if (queue != null && queue.getCache() != null) {
            queue.getCache().clear();
        }
    }
}
