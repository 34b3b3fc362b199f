/*
 * Handles the two items of a group's more menu on BBSViewGroupActivity. Join calls joinGroup with
 * the group's id when someone is logged in, and openLogin otherwise. Detail opens the activity's
 * group details.
 */
package com.kk.poem.activity;

import com.kk.poem.user.UserManager;
import com.kk.poem.view.GroupMoreMenu;

/**
 * The group's more menu: join (login first) or open the group's details.
 */
class MoreMenuListener implements GroupMoreMenu.OnMenuItemClickListener {
    final BBSViewGroupActivity activity;

    MoreMenuListener(BBSViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int item) {
        // Other item values are ignored.
        if (item == GroupMoreMenu.ITEM_JOIN) {
            if (UserManager.getInstance(activity.getApplicationContext()).isLogined()) {
                activity.joinGroup(activity.group.getGroupId());
            } else {
                activity.openLogin();
            }
        } else if (item == GroupMoreMenu.ITEM_DETAIL) {
            activity.openGroupDetail(activity.group);
        }
    }
}
