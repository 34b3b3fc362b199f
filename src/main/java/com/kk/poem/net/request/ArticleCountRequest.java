package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.PoemArticleCountRet;

/**
 * How many forum articles discuss a poem (forum.example api/article/getPoemArticleCount.do).
 */
public class ArticleCountRequest extends ApiRequest<PoemArticleCountRet> {

    public ArticleCountRequest(String url, Response.Listener<PoemArticleCountRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
