package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * A request for a page of a list; the reply is read into the listener's type.
 */
public class ListRequest<T> extends ApiRequest<T> {

    public ListRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
