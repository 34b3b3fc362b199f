/*
 * Lets the group's creator start removing a member with a long-press. It returns false, leaving
 * the press unhandled, for rows that are not a RelatedUser, when the signed-in user id is unknown,
 * when that id differs from group.getCreatedUserId, and on the creator's own row. Otherwise it
 * opens confirmKick and consumes the press.
 */
package com.kk.poem.rongim.ui;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.user.UserInfo;

/**
 * The group's owner long-presses another member to remove them from the chat.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GroupChatMemberActivity activity;

    ItemLongClickListener(GroupChatMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        UserInfo me = activity.accountManager.getUserInfo();
        if (!(item instanceof RelatedUser) || me == null || me.getUserId() == null
                || !me.getUserId().equals(activity.group.getCreatedUserId())) {
            return false;
        }
        RelatedUser user = (RelatedUser) item;
        if (me.getUserId().equals(user.getUserId())) {
            return false;
        }
        activity.confirmKick(user.getUserId());
        return true;
    }
}
