/*
 * When a request using this listener fails, shows the network-disabled toast on the detail
 * activity whatever the error is, and leaves list state alone.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class NetworkErrorListener implements Response.ErrorListener {
    final PoemArticleDetailActivity activity;

    NetworkErrorListener(PoemArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(R.string.network_disabled);
    }
}
