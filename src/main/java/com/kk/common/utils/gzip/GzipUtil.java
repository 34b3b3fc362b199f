package com.kk.common.utils.gzip;

/**
 * Gzip helpers. release() is called when the main screen goes away; this build keeps no shared
 * inflater or buffer, so there is nothing to free.
 */
public class GzipUtil {
    public static void release() {
    }
}
