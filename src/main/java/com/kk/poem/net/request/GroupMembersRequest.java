package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.FocusUserListRet;

/**
 * GET api/im/getGroupMembers.do (a page of a group chat's members).
 */
public class GroupMembersRequest extends ApiRequest<FocusUserListRet> {

    public GroupMembersRequest(String url, Response.Listener<FocusUserListRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
