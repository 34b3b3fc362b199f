/*
 * Handles taps on GroupChatMemberActivity's member list and ignores rows whose item is not a
 * RelatedUser. In TYPE_MEMBER_KICK mode, the tapped member's id, nickname and portrait go back as
 * an OK result and the screen closes. In any other mode, openUserInfo opens the member's page.
 */
package com.kk.poem.rongim.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.net.netbean.RelatedUser;

/**
 * A tapped member: when the chat asked for someone to mention, the member goes back to it;
 * otherwise the member's page opens.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final GroupChatMemberActivity activity;

    ItemClickListener(GroupChatMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof RelatedUser)) {
            return;
        }
        RelatedUser user = (RelatedUser) item;
        if (activity.fromGroupChatFlag == GroupChatMemberActivity.TYPE_MEMBER_KICK) {
            Intent data = new Intent();
            data.putExtra("bbs_param_user_id", user.getUserId());
            data.putExtra("bbs_param_user_nickname", user.getNickname());
            // A null portrait is sent as an empty string, so the caller always reads a String
            // extra.
            data.putExtra("bbs_param_user_portrait", user.getPortrait() == null ? "" : user.getPortrait());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            activity.openUserInfo(user.getUserId(), user.getNickname(), user.getPortrait());
        }
    }
}
