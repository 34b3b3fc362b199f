/*
 * Click handler holding the activity and dialog it closes; it dismisses the dialog first, then
 * finishes the activity.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.BbsAlertDialog;

/**
 * Closing the submitted notice closes the screen.
 */
class SubmittedDialogListener implements View.OnClickListener {
    final BBSCreateGroupActivity activity;
    final BbsAlertDialog dialog;

    SubmittedDialogListener(BBSCreateGroupActivity activity, BbsAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
