/*
 * Holds the single Volley RequestQueue, built once by init. Its HttpURLConnection stack first
 * passes every URL through ApiConfig.rewrite, then adds the stored session cookie and the user
 * agent to each connection it opens. getQueue and getRequestQueue return the same queue, which is
 * null until init has run.
 */
package com.kk.poem.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.user.CookieManager;
import com.kk.poem.util.StoragePaths;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's one Volley queue, made by {@link #init} at start. Every request goes to the server named
 * by {@link ApiConfig} and carries the session cookie and the app's User-Agent.
 */
public class RequestQueueHolder {
    private static RequestQueue queue;
    private static Context appContext;

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        // appContext is replaced on every call, but the queue is built only the first time, so a
        // later init does not make a second queue.
        if (queue != null) {
            return;
        }
        queue = Volley.newRequestQueue(appContext, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return ApiConfig.rewrite(originalUrl);
            }
        }) {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection connection = super.createConnection(url);
                // Read for each connection rather than once at init, so a cookie saved after login
                // goes out on the next request.
                String cookie = CookieManager.loadCookie(appContext);
                // A null or empty cookie adds no Cookie header.
                if (!TextUtils.isEmpty(cookie)) {
                    connection.setRequestProperty("Cookie", cookie);
                }
                if (StoragePaths.userAgent != null) {
                    connection.setRequestProperty("User-Agent", StoragePaths.userAgent);
                }
                return connection;
            }
        });
    }

    public static RequestQueue getQueue() {
        return queue;
    }

    public static RequestQueue getRequestQueue() {
        return queue;
    }

    /** Cancels every request still in the queue. */
    public static void cancelAll() {
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }
}
