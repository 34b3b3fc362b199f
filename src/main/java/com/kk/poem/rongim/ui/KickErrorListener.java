/*
 * When the remove-member request fails, shows the network_disabled toast; the member's row stays,
 * because removeMember runs only from KickSuccessListener.
 */
package com.kk.poem.rongim.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class KickErrorListener implements Response.ErrorListener {
    final GroupChatMemberActivity activity;

    KickErrorListener(GroupChatMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, R.string.network_disabled, Toast.LENGTH_SHORT).show();
    }
}
