package com.kk.poem.activity;

import com.kk.poem.view.CustomAlertDialog;

/**
 * OK button of the prompt to download the 注释 package (poem_zhujie).
 */
class ZhujieDownloadListener extends UpgradeConfirmListener {

	ZhujieDownloadListener(DetailActivity activity, CustomAlertDialog dialog) {
		super(activity, "poem_zhujie", dialog);
	}
}
