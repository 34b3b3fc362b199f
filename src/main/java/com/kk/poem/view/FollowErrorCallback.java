/*
 * When a follow request fails, shows a short network message, but only while the fragment is
 * attached to an activity. The user's follow status and the list stay as they were.
 */
package com.kk.poem.view;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class FollowErrorCallback implements Response.ErrorListener {
    final RelateUserListFragment owner;

    FollowErrorCallback(RelateUserListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError err) {
        if (owner.getActivity() != null) {
            Toast.makeText(owner.getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
        }
    }
}
