package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * GET api/im/kickGroup.do (remove a member from a group chat).
 */
public class KickMemberRequest extends ApiRequest<BasicResp> {

    public KickMemberRequest(String url, Response.Listener<BasicResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
