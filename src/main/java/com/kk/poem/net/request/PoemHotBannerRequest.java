package com.kk.poem.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.kk.poem.net.netbean.PoemHotBannerRet;

import java.nio.charset.Charset;

/**
 * Fetches today's banner (service.example api/recommend/cover.do); the reply text is kept in the bean for the offline cache.
 */
public class PoemHotBannerRequest extends ApiRequest<PoemHotBannerRet> {

    public PoemHotBannerRequest(String url, Response.Listener<PoemHotBannerRet> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<PoemHotBannerRet> parseNetworkResponse(NetworkResponse response) {
        Response<PoemHotBannerRet> parsed = super.parseNetworkResponse(response);
        if (parsed.result != null) {
            parsed.result.setJson(new String(response.data, Charset.forName("UTF-8")));
        }
        return parsed;
    }
}
