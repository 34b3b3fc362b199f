/*
 * Closes the search screen's confirmation dialog on click and leaves history and views unchanged.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.CustomAlertDialog;

class DialogCancelListener implements View.OnClickListener {

	final PoemSearchActivity activity;
	final CustomAlertDialog dialog;

	DialogCancelListener(PoemSearchActivity activity, CustomAlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
