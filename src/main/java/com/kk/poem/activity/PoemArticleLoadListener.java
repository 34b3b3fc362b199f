/*
 * Sends the article list's pull-to-refresh to refreshList and its load-more to reloadCurrentPage
 * on the activity.
 */
package com.kk.poem.activity;

import com.kk.poem.view.MultiListView;

class PoemArticleLoadListener implements MultiListView.OnRefreshListener {
	
	private final PoemArticleActivity activity;

	PoemArticleLoadListener(PoemArticleActivity activity) {
		super();
		this.activity = activity;
	}

	public void onRefresh() {
		activity.refreshList();
	}

	public void onLoadMore() {
		activity.reloadCurrentPage();
	}
}
