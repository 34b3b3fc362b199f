package com.kk.poem.activity;

import com.kk.poem.view.MultiListView;

/**
 * Pull down reloads praises and comments; pulling up loads the next comment page.
 */
class ListLoadListener implements MultiListView.OnRefreshListener {
	final BBSArticleDetailActivity activity;

	ListLoadListener(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshComments();
	}

	@Override
	public void onLoadMore() {
		activity.loadMoreComments();
	}
}
