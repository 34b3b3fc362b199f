package com.kk.poem.net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server addresses. The code names fixed hosts (forum.example, bbs.example, poems.example, ...);
 * every client (the Volley queue, ApiClient's OkHttp client, HttpUtil, WebSocket) passes its URL
 * through {@link #rewrite} so that all of them reach the one server named by the system property
 * {@value #SERVER_PROPERTY} (default {@value #DEFAULT_SERVER}). The original host stays as the
 * first path segment: http://forum.example/api/topic/list.do becomes
 * http://127.0.0.1:8765/forum.example/api/topic/list.do.
 */
public class ApiConfig {
    public static final String SERVER_PROPERTY = "kkpoem.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765";

    private static final String BASE_URL = "http://forum.example/";
    private static final Pattern URL = Pattern.compile("^(https?|wss?)://([^/?#]+)(.*)$", Pattern.CASE_INSENSITIVE);

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /** The server every call goes to, without a trailing "/". */
    public static String getServer() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    /** Points an absolute http(s)/ws(s) URL at the server; other strings come back unchanged. */
    public static String rewrite(String url) {
        String server = getServer();
        if (url == null || url.startsWith(server + "/")) {
            return url;
        }
        Matcher m = URL.matcher(url);
        if (!m.matches()) {
            return url;
        }
        String host = m.group(2).replaceFirst("^.*@", "").replaceFirst(":\\d+$", "").toLowerCase();
        String rest = m.group(3).startsWith("/") ? m.group(3) : "/" + m.group(3);
        if (m.group(1).toLowerCase().startsWith("ws")) {
            server = server.replaceFirst("^http", "ws");
        }
        return server + "/" + host + rest;
    }
}
