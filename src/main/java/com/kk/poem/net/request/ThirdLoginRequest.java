package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.ThirdPartyLoginRet;

/** GET loginByThird.do: a provider's open id and token exchanged for a forum session and profile. */
public class ThirdLoginRequest extends ApiRequest<ThirdPartyLoginRet> {

    public ThirdLoginRequest(String url, Response.Listener<ThirdPartyLoginRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
