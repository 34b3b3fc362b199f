package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for an article's praise count (article/praiseCount.do); the reply is read into the listener's type.
 */
public class PraiseCountRequest<T> extends ApiRequest<T> {

    public PraiseCountRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
