/*
 * Runnable that fires the article detail screen's add-comment button as if it were tapped, which
 * runs its click listener.
 */
package com.kk.poem.activity;

class PoemArticleDetailPerformClickRunnable implements Runnable {
	
	private final PoemArticleDetailActivity activity;
	
	PoemArticleDetailPerformClickRunnable(PoemArticleDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		activity.commentAddButton.performClick();
	}
}
