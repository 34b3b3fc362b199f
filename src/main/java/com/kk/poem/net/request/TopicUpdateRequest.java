package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for changing a topic (topic/update.do); the reply is read into the listener's type.
 */
public class TopicUpdateRequest<T> extends ApiRequest<T> {

    public TopicUpdateRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
