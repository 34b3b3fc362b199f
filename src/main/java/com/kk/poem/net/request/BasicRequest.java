/*
 * A GET whose reply is parsed into BasicResp, a type taken from the fixed superclass type
 * argument.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

public class BasicRequest extends ApiRequest<BasicResp> {

    public BasicRequest(String url, Response.Listener<BasicResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
