/*
 * Types another user's profile call to NetUserInfoRet; ApiRequest does all the work, since nothing
 * here is overridden.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.NetUserInfoRet;

/**
 * GET api/profile/userInfo.do (another user's profile).
 */
public class UserInfoRequest extends ApiRequest<NetUserInfoRet> {

    public UserInfoRequest(String url, Response.Listener<NetUserInfoRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
