package com.kk.common.utils;

import android.net.Uri;

/**
 * URL string helpers.
 */
public class StrUtil {

    /**
     * Sets the query parameter key of url to value (URL-encoded): an existing value is replaced,
     * otherwise the parameter is appended.
     */
    public static String setUrlParam(String url, String key, String value) {
        if (url == null || key == null) {
            return url;
        }
        String encoded = key + "=" + (value == null ? "" : Uri.encode(value));
        int query = url.indexOf('?');
        if (query >= 0) {
            String[] params = url.substring(query + 1).split("&", -1);
            StringBuilder sb = new StringBuilder(url.substring(0, query + 1));
            boolean replaced = false;
            for (String param : params) {
                if (param.isEmpty()) {
                    continue;
                }
                if (sb.charAt(sb.length() - 1) != '?') {
                    sb.append('&');
                }
                if (!replaced && (param.equals(key) || param.startsWith(key + "="))) {
                    sb.append(encoded);
                    replaced = true;
                } else {
                    sb.append(param);
                }
            }
            if (!replaced) {
                sb.append(sb.charAt(sb.length() - 1) == '?' ? "" : "&").append(encoded);
            }
            return sb.toString();
        }
        return url + "?" + encoded;
    }

    /**
     * Adds a random parameter so that no cache answers the request.
     */
    public static String appendRandomParam(String url) {
        return setUrlParam(url, "r", String.valueOf(System.currentTimeMillis()));
    }
}
