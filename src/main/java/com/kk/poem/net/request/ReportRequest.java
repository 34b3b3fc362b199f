package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for reporting an article (report/add.do); the reply is read into the listener's type.
 */
public class ReportRequest<T> extends ApiRequest<T> {

    public ReportRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
