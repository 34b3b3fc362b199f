package com.kk.poem.net.request;

import com.android.volley.Response;
import com.kk.poem.net.netbean.SearchPoemRet;

/**
 * Online poem search (poems.example api/poem/query.do with s, type and sign).
 */
public class SearchRequest extends ApiRequest<SearchPoemRet> {

    public SearchRequest(String url, Response.Listener<SearchPoemRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
