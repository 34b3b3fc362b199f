package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for following or unfollowing a topic (topic/follow.do, topic/unfollow.do); the reply is read into the listener's type.
 */
public class FollowRequest<T> extends ApiRequest<T> {

    public FollowRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
