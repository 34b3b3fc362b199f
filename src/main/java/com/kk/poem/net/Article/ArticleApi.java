/*
 * Reports one play as a fire-and-forget GET: the article id is added to the play.do address as a
 * query parameter, and both listeners are empty, so callers learn nothing of the outcome.
 */
package com.kk.poem.net.Article;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.StrUtil;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.request.BasicRequest;

/**
 * Small article calls whose answer nobody waits for.
 */
public class ArticleApi {

    /** Counts one play of a recitation (its play count, "view"). */
    public static void reportPlay(String articleId) {
        // A null or empty id returns before any request is built.
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        String url = StrUtil.setUrlParam(ApiConfig.getBaseUrl() + "api/audio/play.do", "articleId", articleId);
        new BasicRequest(url, new Response.Listener<BasicResp>() {
            @Override
            public void onResponse(BasicResp response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }).send();
    }
}
