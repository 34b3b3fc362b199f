/*
 * A generic GET; because its type argument is a variable, ApiRequest takes the reply type from the
 * listener.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;

public class GetRequest<T> extends ApiRequest<T> {

    public GetRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
