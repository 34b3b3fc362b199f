package com.kk.poem.net.request;

import com.android.volley.Response;

/**
 * Request for adding a comment (comment/add.do); the reply is read into the listener's type.
 */
public class CommentAddRequest<T> extends ApiRequest<T> {

    public CommentAddRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
