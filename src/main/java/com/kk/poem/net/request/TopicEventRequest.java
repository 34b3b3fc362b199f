/*
 * Types the topic-event call to TopicEventRet; the constructor only forwards its arguments to
 * ApiRequest, which sends and parses it.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.TopicEventRet;

/**
 * GET api/event/topicEventList.do (events on one's topics).
 */
public class TopicEventRequest extends ApiRequest<TopicEventRet> {

    public TopicEventRequest(String url, Response.Listener<TopicEventRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
