/*
 * Shows a network-failure toast when an unfollow request fails and leaves the user's follow state
 * unchanged.
 */
package com.kk.poem.view;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class UnfollowErrorCallback implements Response.ErrorListener {
    final UnfollowClickListener listener;

    UnfollowErrorCallback(UnfollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No toast once the owning fragment has left its activity, because there is no context to
        // show it in.
        if (listener.owner.getActivity() != null) {
            Toast.makeText(listener.owner.getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
        }
    }
}
