/*
 * Generic request adding nothing to ApiRequest; the type argument sets the listener's result type.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;

public class ObjectRequest<T> extends ApiRequest<T> {

    public ObjectRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
