package com.kk.poem.utils;

import com.kk.poem.net.ApiConfig;
import com.kk.poem.util.UrlBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Registers a WeChat one-time subscription (the user's openId and the message template he agreed
 * to) with the app server, which may then send him that message.
 */
public class SubscribeHelper {
    private static SubscribeHelper instance;
    private volatile boolean released;

    public static synchronized SubscribeHelper getInstance() {
        if (instance == null) {
            instance = new SubscribeHelper();
        }
        return instance;
    }

    /**
     * Sends the subscription; blocks, so it is called off the main thread.
     */
    public void subscribe(String openId, String templateId) {
        if (released) {
            return;
        }
        String url = ApiConfig.getBaseUrl() + "api/wx/subscribe.do";
        url = UrlBuilder.addParam(url, "openId", openId);
        url = UrlBuilder.addParam(url, "templateId", templateId);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(ApiConfig.rewrite(url)).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.getResponseCode();
        } catch (IOException e) {
            analytics.Analytics.reportError("SubscribeHelper.subscribe", e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Drops the helper when the main screen closes; a later getInstance makes a new one.
     */
    public void release() {
        released = true;
        synchronized (SubscribeHelper.class) {
            instance = null;
        }
    }
}
