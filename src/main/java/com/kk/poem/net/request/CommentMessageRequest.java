/*
 * Sends a GET and parses the reply into MessageCommentRet; the type comes from the superclass
 * argument, so the listener's type is never inspected.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.MessageCommentRet;

/**
 * GET api/message/commentMsgList.do (comment messages).
 */
public class CommentMessageRequest extends ApiRequest<MessageCommentRet> {

    public CommentMessageRequest(String url, Response.Listener<MessageCommentRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
