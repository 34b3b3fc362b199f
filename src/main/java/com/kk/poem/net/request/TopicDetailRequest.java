package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for one topic (topic/get.do); the reply is read into the listener's type.
 */
public class TopicDetailRequest<T> extends ApiRequest<T> {

    public TopicDetailRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
