package com.kk.poem.view;

/**
 * Pull down reloads the topic list from page 1; pulling up at the end asks for the next page.
 */
class TopicListRefreshListener implements MultiListView.OnRefreshListener {
	final FunnyTopicFragment fragment;

	TopicListRefreshListener(FunnyTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refresh();
	}

	@Override
	public void onLoadMore() {
		fragment.loadMore();
	}
}
