/*
 * Types the system-notice call to SystemTopicRet; no parsing is overridden, so reply handling is
 * ApiRequest's unchanged.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.SystemTopicRet;

/**
 * GET api/message/othersMsgList.do (system notices).
 */
public class SystemTopicRequest extends ApiRequest<SystemTopicRet> {

    public SystemTopicRequest(String url, Response.Listener<SystemTopicRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
