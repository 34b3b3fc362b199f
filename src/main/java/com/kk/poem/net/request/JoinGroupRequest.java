/*
 * Types the join call to BasicResp so its listener receives that bean; everything else comes from
 * ApiRequest.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * GET api/group/join.do (join a group).
 */
public class JoinGroupRequest extends ApiRequest<BasicResp> {

    public JoinGroupRequest(String url, Response.Listener<BasicResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
