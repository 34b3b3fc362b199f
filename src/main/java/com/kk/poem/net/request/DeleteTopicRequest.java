/*
 * Uses ApiRequest's GET constructor and parses the reply into BasicResp, whose status and message
 * report how the deletion went.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * GET api/topic/delete.do (delete a topic).
 */
public class DeleteTopicRequest extends ApiRequest<BasicResp> {

    public DeleteTopicRequest(String url, Response.Listener<BasicResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
