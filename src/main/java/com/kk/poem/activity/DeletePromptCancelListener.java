/*
 * Cancel handler of the font delete prompt: it keeps only the dialog and dismisses it, leaving the
 * font file in place.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.CustomAlertDialog;

/**
 * "No" in the delete-font prompt keeps the font.
 */
class DeletePromptCancelListener implements View.OnClickListener {
	private final CustomAlertDialog dialog;

	DeletePromptCancelListener(FontSettingActivity activity, CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
