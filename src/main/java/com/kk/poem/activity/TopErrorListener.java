/*
 * Volley error handler for a pin or unpin request that only shows the failed toast, leaving the
 * row's pin state unchanged, as TopSuccessListener also does on a non-200 status.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class TopErrorListener implements Response.ErrorListener {
    final BBSViewGroupActivity activity;

    TopErrorListener(BBSViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(R.string.bbs_group_top_topic_failed);
    }
}
