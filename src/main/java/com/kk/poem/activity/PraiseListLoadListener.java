package com.kk.poem.activity;

import com.kk.poem.view.MultiListView;

/**
 * Pull down reloads the praisers from page 1; pulling up loads the next page.
 */
class PraiseListLoadListener implements MultiListView.OnRefreshListener {
	final ArticlePraiseListActivity activity;

	PraiseListLoadListener(ArticlePraiseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}

	@Override
	public void onLoadMore() {
		activity.loadMore();
	}
}
