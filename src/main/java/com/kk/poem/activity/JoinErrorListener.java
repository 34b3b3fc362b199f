/*
 * Handles a failed join request from BBSViewGroupActivity. Whatever the error, it only shows the
 * network_disabled toast.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class JoinErrorListener implements Response.ErrorListener {
    final BBSViewGroupActivity activity;

    JoinErrorListener(BBSViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(R.string.network_disabled);
    }
}
