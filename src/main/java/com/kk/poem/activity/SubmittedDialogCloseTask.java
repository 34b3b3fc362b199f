package com.kk.poem.activity;

import com.kk.poem.view.BbsAlertDialog;

/**
 * Closes the submitted notice and the screen a while after the submit, unless the user already did.
 */
class SubmittedDialogCloseTask implements Runnable {
    final BBSCreateGroupActivity activity;
    final BbsAlertDialog dialog;

    SubmittedDialogCloseTask(BBSCreateGroupActivity activity, BbsAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            dialog.dismiss();
            activity.finish();
        }
    }
}
