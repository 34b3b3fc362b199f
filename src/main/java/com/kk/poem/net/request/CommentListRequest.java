package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for a page of an article's comments (comment/list.do); the reply is read into the listener's type.
 */
public class CommentListRequest<T> extends ApiRequest<T> {

    public CommentListRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
