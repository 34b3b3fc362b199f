/*
 * A GET whose reply ApiRequest parses into FansMsgRet, a type fixed by the superclass argument
 * rather than by the listener.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.FansMsgRet;

/**
 * GET api/message/fansMsgList.do (new fans).
 */
public class FansMessageRequest extends ApiRequest<FansMsgRet> {

    public FansMessageRequest(String url, Response.Listener<FansMsgRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
