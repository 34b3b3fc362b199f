/*
 * Generic request with no behaviour of its own; the type argument picks the bean ApiRequest
 * delivers.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;

public class TopicListRequest<T> extends ApiRequest<T> {

    public TopicListRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
