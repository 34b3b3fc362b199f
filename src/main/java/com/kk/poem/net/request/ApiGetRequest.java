package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * A GET request whose reply is read into the listener's type.
 */
public class ApiGetRequest<T> extends ApiRequest<T> {

    public ApiGetRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
