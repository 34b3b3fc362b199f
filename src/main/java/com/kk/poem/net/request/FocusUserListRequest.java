/*
 * A GET whose reply is parsed into FocusUserListRet, the same bean that GroupMemberListRequest
 * uses for group members.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.FocusUserListRet;

public class FocusUserListRequest extends ApiRequest<FocusUserListRet> {

    public FocusUserListRequest(String url, Response.Listener<FocusUserListRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
