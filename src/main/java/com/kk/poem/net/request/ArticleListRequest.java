/*
 * Fixes the reply type to PoemArticleRet through its superclass type argument, so ApiRequest
 * parses into that type whatever the listener is.
 */
package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.PoemArticleRet;

public class ArticleListRequest extends ApiRequest<PoemArticleRet> {

    public ArticleListRequest(String url, Response.Listener<PoemArticleRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
