/*
 * Types the unread-count call to MessageCountRet, the same bean MsgInfoRequest uses; all sending
 * and parsing is inherited from ApiRequest.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.MessageCountRet;

/**
 * GET api/message/getMsgInfo.do (unread message counts).
 */
public class MessageCountRequest extends ApiRequest<MessageCountRet> {

    public MessageCountRequest(String url, Response.Listener<MessageCountRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
