package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/** GET setUmengToken.do: binds the device's push token to the signed-in user. */
public class SetUmengTokenRequest extends ApiRequest<BasicResp> {

    public SetUmengTokenRequest(String url, Response.Listener<BasicResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
