package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.dialog.ConfirmDialog;

/**
 * Cancel button of the clear-history prompt: closes it and keeps the history.
 */
class ClearHistoryCancelListener implements View.OnClickListener {

	final SearchActivity activity;
	final ConfirmDialog dialog;

	ClearHistoryCancelListener(SearchActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
