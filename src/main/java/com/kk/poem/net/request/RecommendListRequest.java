package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for the forum banner (recommend/list.do); the reply is read into the listener's type.
 */
public class RecommendListRequest<T> extends ApiRequest<T> {

    public RecommendListRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
