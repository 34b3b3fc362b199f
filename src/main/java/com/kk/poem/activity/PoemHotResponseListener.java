/*
 * Handles the recommended-list response. A 200 status with a non-empty list replaces the
 * fragment's rows, caches the raw JSON and shows the content child. A 200 with no rows clears the
 * list and reads the cache. Any other status keeps the current rows and reads the cache.
 */
package com.kk.poem.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kk.poem.net.netbean.PoemHotRet;

class PoemHotResponseListener implements Response.Listener<PoemHotRet> {

    final PoemHotFragment host;

    PoemHotResponseListener(PoemHotFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(PoemHotRet poemHotRet) {
        boolean isSuccess = false;
        if (poemHotRet.getStatus() == 200) {
            host.poemList.clear();
            if (poemHotRet.getData() != null && !poemHotRet.getData().isEmpty()) {
                isSuccess = true;
                if (!TextUtils.isEmpty(poemHotRet.getJson())) {
                    host.writePoemCache(poemHotRet.getJson());
                }
                host.showState(1);
                host.poemList.addAll(poemHotRet.getData());
            }
            host.adapter.notifyDataSetChanged();
        }
        if (!isSuccess) {
            host.readPoemCache();
        }
    }
}
