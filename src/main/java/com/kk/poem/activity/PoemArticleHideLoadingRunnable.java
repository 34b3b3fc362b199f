/*
 * Runnable that removes the article screen's sort text from the layout by setting it to GONE.
 */
package com.kk.poem.activity;

import android.view.View;

class PoemArticleHideLoadingRunnable implements Runnable {
	
	private final PoemArticleActivity activity;

	PoemArticleHideLoadingRunnable(PoemArticleActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		activity.sortText.setVisibility(View.GONE);
	}
}
