/*
 * Opens the profile of a tapped row, getting the user through the list view's getItemAtPosition
 * and passing its id, nickname and full portrait to openUserInfo. Null items are ignored.
 */
package com.kk.poem.view;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.net.netbean.RelatedUser;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final RelateUserListFragment owner;

    UserItemClickListener(RelateUserListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        RelatedUser u = (RelatedUser) adapter.getItemAtPosition(position);
        if (u != null) {
            owner.openUserInfo(u.getUserId(), u.getNickname(), u.getPortrait());
        }
    }
}
