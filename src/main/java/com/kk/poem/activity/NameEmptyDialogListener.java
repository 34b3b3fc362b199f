package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.BbsAlertDialog;

/**
 * Closes the notice that the name was empty, so the user can fill it in.
 */
class NameEmptyDialogListener implements View.OnClickListener {
    final BBSCreateGroupActivity activity;
    final BbsAlertDialog dialog;

    NameEmptyDialogListener(BBSCreateGroupActivity activity, BbsAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
