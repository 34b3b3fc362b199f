/*
 * Types the praise-message call to MessagePraiseRet; the constructor passes the URL and both
 * listeners straight to ApiRequest, which does the rest.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.MessagePraiseRet;

/**
 * GET api/message/praiseMsgList.do (praise messages).
 */
public class PraiseMessageRequest extends ApiRequest<MessagePraiseRet> {

    public PraiseMessageRequest(String url, Response.Listener<MessagePraiseRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
