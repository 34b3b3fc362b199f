package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.PKRoomStatusRet;

/**
 * GET of a PK room's status (api/poempk/getRoomInfo), read into PKRoomStatusRet.
 */
public class PkGetRequest extends ApiRequest<PKRoomStatusRet> {

    public PkGetRequest(String url, Response.Listener<PKRoomStatusRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
