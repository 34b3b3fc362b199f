/*
 * Cancel handler of a BbsAlertDialog delete confirmation: the click only dismisses the dialog, so
 * no delete request is sent.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.BbsAlertDialog;

/**
 * "No" in the delete confirmation closes it.
 */
class DeleteDialogCancelListener implements View.OnClickListener {
	final BaseActivity activity;
	final BbsAlertDialog dialog;

	DeleteDialogCancelListener(BaseActivity activity, BbsAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
