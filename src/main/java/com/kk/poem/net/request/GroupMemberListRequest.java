/*
 * Reuses FocusUserListRet as its reply bean, so a page of members is parsed with the same fields
 * as a followed-user list.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.FocusUserListRet;

/**
 * GET api/group/memberList.do (a page of a group's members).
 */
public class GroupMemberListRequest extends ApiRequest<FocusUserListRet> {

    public GroupMemberListRequest(String url, Response.Listener<FocusUserListRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
