package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.GroupChatInfoRet;

/**
 * GET api/im/getGroupInfo.do (a group chat's member count and the user's role in it).
 */
public class GroupChatInfoRequest extends ApiRequest<GroupChatInfoRet> {

    public GroupChatInfoRequest(String url, Response.Listener<GroupChatInfoRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
