package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for a page of a topic's articles (article/list.do); the reply is read into the listener's type.
 */
public class ArticleListRequest2<T> extends ApiRequest<T> {

    public ArticleListRequest2(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
