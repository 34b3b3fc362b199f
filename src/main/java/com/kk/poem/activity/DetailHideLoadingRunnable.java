/*
 * Runnable that removes the detail screen's read-list tips text from the layout by setting it to
 * GONE.
 */
package com.kk.poem.activity;

import android.view.View;

class DetailHideLoadingRunnable implements Runnable {
	
	private final DetailActivity activity;
	
	DetailHideLoadingRunnable(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.readlistTipsText.setVisibility(View.GONE);
	}
}
