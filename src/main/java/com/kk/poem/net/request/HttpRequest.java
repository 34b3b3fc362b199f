package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for a forum call answered by a plain status envelope; the reply is read into the listener's type.
 */
public class HttpRequest<T> extends ApiRequest<T> {

    public HttpRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
