package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * A request whose reply Gson reads into the listener's type.
 */
public class GsonRequest<T> extends ApiRequest<T> {

    public GsonRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
