package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.BbsAlertDialog;

/**
 * Closes the notice that the description was empty, so the user can fill it in.
 */
class DescriptionEmptyDialogListener implements View.OnClickListener {
    final BBSCreateGroupActivity activity;
    final BbsAlertDialog dialog;

    DescriptionEmptyDialogListener(BBSCreateGroupActivity activity, BbsAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
