/*
 * Types the profile call to MineInfoRet, the same bean MyInfoRequest uses; the constructor only
 * forwards its arguments to ApiRequest.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.MineInfoRet;

/**
 * GET api/profile/myInfo.do (the signed-in user's profile).
 */
public class MineInfoRequest extends ApiRequest<MineInfoRet> {

    public MineInfoRequest(String url, Response.Listener<MineInfoRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
