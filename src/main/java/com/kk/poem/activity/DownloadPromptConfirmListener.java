package com.kk.poem.activity;

import android.app.Activity;
import com.kk.poem.utils.TimeUtil;
import android.view.View;

import com.kk.poem.audio.FontDownloadChecker;
import com.kk.poem.view.CustomAlertDialog;

/**
 * "Yes" in the mobile-data download prompt starts the font download, under the same conditions
 * as on other connections.
 */
class DownloadPromptConfirmListener implements View.OnClickListener {
	private final String resName;
	private final Activity activity;
	private final CustomAlertDialog dialog;

	DownloadPromptConfirmListener(String resName, Activity activity, CustomAlertDialog dialog) {
		this.resName = resName;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (!FontDownloadChecker.isDownloading(resName) && TimeUtil.canDownload(activity, resName)) {
			FontDownloadChecker.startDownload(activity, resName, false);
		}
	}
}
