package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The group could not be fetched; the header keeps what the screen was opened with.
 */
class GroupErrorListener implements Response.ErrorListener {
    final BBSViewGroupActivity activity;

    GroupErrorListener(BBSViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.listView.completeRefresh();
    }
}
