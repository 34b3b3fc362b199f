package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.CustomAlertDialog;

/**
 * "No" in the mobile-data download prompt: nothing is downloaded.
 */
class DownloadPromptCancelListener implements View.OnClickListener {
	private final CustomAlertDialog dialog;

	DownloadPromptCancelListener(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
