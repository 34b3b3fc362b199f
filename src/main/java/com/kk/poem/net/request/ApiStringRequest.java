package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * A request whose reply is read into the listener's type (a String listener gets the body as it is).
 */
public class ApiStringRequest<T> extends ApiRequest<T> {

    public ApiStringRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
