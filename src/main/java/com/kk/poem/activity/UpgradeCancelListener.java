package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.CustomAlertDialog;

/**
 * Cancel button of the package download/upgrade prompt: closes it and downloads nothing.
 */
class UpgradeCancelListener implements View.OnClickListener {

	final DetailActivity activity;
	final CustomAlertDialog dialog;

	UpgradeCancelListener(DetailActivity activity, CustomAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
