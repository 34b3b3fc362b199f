package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for one article (article/get.do); the reply is read into the listener's type.
 */
public class ArticleRequest<T> extends ApiRequest<T> {

    public ArticleRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
