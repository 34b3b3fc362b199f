package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for a forum call whose reply the listener reads as text; the reply is read into the listener's type.
 */
public class BbsStringRequest<T> extends ApiRequest<T> {

    public BbsStringRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
