package com.kk.poem.view;

import android.view.View;

/**
 * Cancel on the unfollow confirmation: closes it and keeps following.
 */
class DialogCancelListener implements View.OnClickListener {
    final RelateUserListFragment owner;
    final BbsAlertDialog dialog;

    DialogCancelListener(RelateUserListFragment owner, BbsAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
