/*
 * Shows a loading-failed toast on NetUserDisplayActivity for any failed profile request, whatever
 * the error.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class NetUserDisplayErrorListener implements Response.ErrorListener {
    final NetUserDisplayActivity activity;

    NetUserDisplayErrorListener(NetUserDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(R.string.loading_failed);
    }
}
