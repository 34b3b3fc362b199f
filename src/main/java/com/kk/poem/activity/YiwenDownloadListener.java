package com.kk.poem.activity;

import com.kk.poem.view.CustomAlertDialog;

/**
 * OK button of the prompt to download the 译文 package (poem_yiwen).
 */
class YiwenDownloadListener extends UpgradeConfirmListener {

	YiwenDownloadListener(DetailActivity activity, CustomAlertDialog dialog) {
		super(activity, "poem_yiwen", dialog);
	}
}
