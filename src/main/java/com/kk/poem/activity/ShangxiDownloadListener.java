package com.kk.poem.activity;

import com.kk.poem.view.CustomAlertDialog;

/**
 * OK button of the prompt to download the 赏析 package (poem_shangxi).
 */
class ShangxiDownloadListener extends UpgradeConfirmListener {

	ShangxiDownloadListener(DetailActivity activity, CustomAlertDialog dialog) {
		super(activity, "poem_shangxi", dialog);
	}
}
