package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * The topics could not be fetched: the list stops loading and keeps its rows.
 */
class TopicsErrorListener implements Response.ErrorListener {
    final BBSViewGroupActivity activity;

    TopicsErrorListener(BBSViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.listView.stopLoading();
        activity.showToast(R.string.loading_failed);
    }
}
