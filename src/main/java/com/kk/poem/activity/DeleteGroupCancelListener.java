package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.BbsAlertDialog;

/**
 * "No" on the confirmation: the dialog closes and nothing is sent.
 */
class DeleteGroupCancelListener implements View.OnClickListener {
    final BBSGroupDetailActivity activity;
    final BbsAlertDialog dialog;

    DeleteGroupCancelListener(BBSGroupDetailActivity activity, BbsAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
