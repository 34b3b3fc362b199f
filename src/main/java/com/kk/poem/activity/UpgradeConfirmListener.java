package com.kk.poem.activity;

import android.view.View;
import android.widget.Toast;

import com.kk.poem.R;
import com.kk.poem.audio.FontDownloadChecker;
import com.kk.poem.view.CustomAlertDialog;

/**
 * OK button of a package prompt: starts the download of the package (scope) unless it is already
 * downloading, then closes the prompt.
 */
class UpgradeConfirmListener implements View.OnClickListener {

	final DetailActivity activity;
	final String scope;
	final CustomAlertDialog dialog;

	UpgradeConfirmListener(DetailActivity activity, String scope, CustomAlertDialog dialog) {
		this.activity = activity;
		this.scope = scope;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (FontDownloadChecker.isDownloading(scope)) {
			Toast.makeText(activity, R.string.setting_download_downloading_text, Toast.LENGTH_SHORT).show();
		} else {
			FontDownloadChecker.startDownload(activity, scope, false);
			Toast.makeText(activity, R.string.setting_download_download_start_text, Toast.LENGTH_SHORT).show();
		}
		dialog.dismiss();
	}
}
