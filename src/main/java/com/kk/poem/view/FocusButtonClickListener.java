package com.kk.poem.view;

import android.view.View;

/**
 * The follow button of one row: follows, or asks before unfollowing.
 */
class FocusButtonClickListener implements View.OnClickListener {
    final RelateUserListFragment owner;
    final int position;

    FocusButtonClickListener(RelateUserListFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.onFollowClick(position);
    }
}
