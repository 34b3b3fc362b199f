package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * POST whose reply only carries status and message (api/im/joinGroup.do, quitGroup.do); the
 * parameters travel in the URL.
 */
public class BasicPostRequest extends ApiRequest<BasicResp> {

    public BasicPostRequest(String url, Response.Listener<BasicResp> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
    }
}
