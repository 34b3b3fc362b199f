/*
 * Serves both group-list URLs, since both replies parse into GroupListResponse through the fixed
 * superclass type argument.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.GroupListResponse;

/**
 * GET a page of groups (api/group/joinGroupList.do, ownGroupList.do).
 */
public class GroupListRequest extends ApiRequest<GroupListResponse> {

    public GroupListRequest(String url, Response.Listener<GroupListResponse> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
