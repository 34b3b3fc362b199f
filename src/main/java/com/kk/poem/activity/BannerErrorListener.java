/*
 * Falls back to the cached banner by asking the fragment to read its cache file whenever the
 * banner request fails.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BannerErrorListener implements Response.ErrorListener {

    final PoemHotFragment host;

    BannerErrorListener(PoemHotFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        host.readBannerCache();
    }
}
