package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.BbsAlertDialog;

/**
 * Closes the notice that a new group had no cover, so the user can fill it in.
 */
class CoverEmptyDialogListener implements View.OnClickListener {
    final BBSCreateGroupActivity activity;
    final BbsAlertDialog dialog;

    CoverEmptyDialogListener(BBSCreateGroupActivity activity, BbsAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
