package com.kk.poem.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.kk.poem.net.netbean.PoemHotRet;

import java.nio.charset.Charset;

/**
 * Fetches the recommended poems (service.example api/recommend/list.do); the reply text is kept in the bean for the offline cache.
 */
public class PoemHotListRequest extends ApiRequest<PoemHotRet> {

    public PoemHotListRequest(String url, Response.Listener<PoemHotRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<PoemHotRet> parseNetworkResponse(NetworkResponse response) {
        Response<PoemHotRet> parsed = super.parseNetworkResponse(response);
        if (parsed.result != null) {
            parsed.result.setJson(new String(response.data, Charset.forName("UTF-8")));
        }
        return parsed;
    }
}
