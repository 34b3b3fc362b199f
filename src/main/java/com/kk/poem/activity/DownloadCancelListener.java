package com.kk.poem.activity;

/**
 * Cancel button of the mobile-data audio download prompt.
 */
class DownloadCancelListener extends UpgradeCancelListener {

	DownloadCancelListener(DetailActivity activity, com.kk.poem.view.CustomAlertDialog dialog) {
		super(activity, dialog);
	}
}
