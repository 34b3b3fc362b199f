package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * A request whose reply is read into the listener's type.
 */
public class PoemRequest<T> extends ApiRequest<T> {

    public PoemRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
