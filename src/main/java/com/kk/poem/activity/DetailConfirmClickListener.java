/*
 * Handles the confirm button of a dialog on the detail screen. The audio cache is marked busy
 * before the activity starts the audio download, and the dialog is closed after both steps.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.audio.AudioCache;
import com.kk.poem.view.CustomAlertDialog;

class DetailConfirmClickListener implements
		android.view.View.OnClickListener {
	
	private final DetailActivity activity;
	
	private final CustomAlertDialog dialog;
	
	DetailConfirmClickListener(DetailActivity activity, CustomAlertDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		AudioCache.setBusy(true);
		activity.startAudioDownload();
		dialog.dismiss();
	}
}
