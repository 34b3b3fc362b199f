package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * GET api/group/top.do (pin or unpin a topic in a group).
 */
public class TopTopicRequest extends ApiRequest<BasicResp> {

    public TopTopicRequest(String url, Response.Listener<BasicResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
