package com.kk.poem.rongim.ui;

import android.view.View;

/**
 * "Yes" on the kick confirmation: the member is removed from the group chat.
 */
class ConfirmKickListener implements View.OnClickListener {
    final GroupChatMemberActivity activity;
    final String userId;

    ConfirmKickListener(GroupChatMemberActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        activity.kickMember(activity.group.getGroupId(), userId);
    }
}
