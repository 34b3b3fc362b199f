/*
 * Handles a failed follow or unfollow request from NetUserInfoActivity. Whatever the error, it
 * only shows the network_disabled toast.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class FollowErrorListener implements Response.ErrorListener {
    final NetUserInfoActivity activity;

    FollowErrorListener(NetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(R.string.network_disabled);
    }
}
