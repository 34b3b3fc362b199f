/*
 * A GET whose reply ApiRequest parses into GroupInfoRet, a type fixed by the superclass type
 * argument.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.GroupInfoRet;

/**
 * GET api/group/get.do (one group).
 */
public class GroupDetailRequest extends ApiRequest<GroupInfoRet> {

    public GroupDetailRequest(String url, Response.Listener<GroupInfoRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
