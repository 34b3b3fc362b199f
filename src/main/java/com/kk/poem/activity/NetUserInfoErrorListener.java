package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * Without the profile the page keeps the name and portrait it was opened with.
 */
class NetUserInfoErrorListener implements Response.ErrorListener {
    final NetUserInfoActivity activity;

    NetUserInfoErrorListener(NetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(R.string.loading_failed);
    }
}
