package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for the page an article is on (article/pageNo.do); the reply is read into the listener's type.
 */
public class ArticleLocateRequest<T> extends ApiRequest<T> {

    public ArticleLocateRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
