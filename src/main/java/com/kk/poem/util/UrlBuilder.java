package com.kk.poem.util;

import android.net.Uri;

/**
 * Builds request URLs.
 */
public class UrlBuilder {

    /**
     * Appends the query parameter key=value to url, the value URL-encoded (UTF-8).
     */
    public static String addParam(String url, String key, String value) {
        String param = key + "=" + (value == null ? "" : Uri.encode(value));
        return url + (url.indexOf('?') < 0 ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&") + param;
    }

    /**
     * Makes url safe to send: characters a URL may not hold (spaces, Chinese characters ...) are
     * percent-encoded, everything else, including existing %XX escapes, is kept.
     */
    public static String encode(String url) {
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%-._~");
    }
}
