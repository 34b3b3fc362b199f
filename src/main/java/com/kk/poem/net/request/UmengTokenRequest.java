/*
 * Types the push-token call to BasicResp, like SetUmengTokenRequest; only the constructor is
 * declared, and it forwards everything to ApiRequest.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * GET api/profile/setUmengToken.do (registers the push token).
 */
public class UmengTokenRequest extends ApiRequest<BasicResp> {

    public UmengTokenRequest(String url, Response.Listener<BasicResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
