package com.kk.poem.data;

/**
 * Callbacks of PoemRepository.
 */
public class PoemCallbacks {

    public interface PoemCallback {
        /**
         * Called on the main thread with the caller's request type; result is null when the query
         * failed.
         */
        void onResult(int type, Object result);
    }
}
