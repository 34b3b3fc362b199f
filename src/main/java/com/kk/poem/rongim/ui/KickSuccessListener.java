/*
 * Handles the server's reply to a remove-member request for the one userId it was built with.
 */
package com.kk.poem.rongim.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * The member was removed on the server: the row leaves the list.
 */
class KickSuccessListener implements Response.Listener<BasicResp> {
    final GroupChatMemberActivity activity;
    final String userId;

    KickSuccessListener(GroupChatMemberActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(BasicResp response) {
        // Only status 200 removes the row. Any other reply keeps the row and shows the server's
        // message when there is one; a null reply or an empty message shows nothing.
        if (response != null && response.getStatus() == 200) {
            activity.removeMember(userId);
        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
