package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.MineInfoRet;

/**
 * GET api/profile/myInfo.do (the signed-in user's profile; old forum screen).
 */
public class MyInfoRequest extends ApiRequest<MineInfoRet> {

    public MyInfoRequest(String url, Response.Listener<MineInfoRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
