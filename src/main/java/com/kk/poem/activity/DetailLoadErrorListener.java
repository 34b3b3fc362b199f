/*
 * When a request using this listener fails, ends the detail activity list's refresh and load-more
 * indicators so neither stays active; no message is shown.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DetailLoadErrorListener implements Response.ErrorListener {
    final PoemArticleDetailActivity activity;

    DetailLoadErrorListener(PoemArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.listView.completeRefresh();
        activity.listView.completeLoadMore();
    }
}
