/*
 * Connects the article detail list's pull-to-refresh to reloading its comments, and its load-more
 * to fetching the next page.
 */
package com.kk.poem.activity;

import com.kk.poem.view.MultiListView;

class PoemArticleDetailLoadListener implements MultiListView.OnRefreshListener {
	
	private final PoemArticleDetailActivity activity;
	
	PoemArticleDetailLoadListener(PoemArticleDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 下拉刷新
	 */
	public void onRefresh() {
		activity.reloadComments();
	}

	/**
	 * 分页加载
	 */
	public void onLoadMore() {
		activity.loadNextPage();
	}
}
