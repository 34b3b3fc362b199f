package com.kk.poem.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * Joined: the group counts the user as a member from now on. Without a session the login screen
 * opens; any other refusal shows the server's message.
 */
class JoinSuccessListener implements Response.Listener<BasicResp> {
    final BBSViewGroupActivity activity;

    JoinSuccessListener(BBSViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BasicResp response) {
        if (response == null) {
            return;
        }
        if (response.getStatus() == 200) {
            activity.group.setJoinStatus(1);
            activity.group.setMemberCount(activity.group.getMemberCount() + 1);
            activity.updateHeader();
        } else if (response.getStatus() == -597) {
            activity.openLogin();
        } else if (!TextUtils.isEmpty(response.getMessage())) {
            activity.showToast(response.getMessage());
        }
    }
}
