/*
 * Same call and bean as MessageCountRequest, kept as its own class; the constructor only forwards
 * the URL and both listeners to ApiRequest.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.MessageCountRet;

/**
 * GET api/message/getMsgInfo.do (unread message counts; old forum screen).
 */
public class MsgInfoRequest extends ApiRequest<MessageCountRet> {

    public MsgInfoRequest(String url, Response.Listener<MessageCountRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
