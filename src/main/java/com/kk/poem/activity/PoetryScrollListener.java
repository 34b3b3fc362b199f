package com.kk.poem.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * When the list comes to rest on its last item and the last page fetched was full, the next page
 * is fetched.
 */
class PoetryScrollListener extends RecyclerView.OnScrollListener {
	final BBSViewPoetryActivity activity;

	PoetryScrollListener(BBSViewPoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
			return;
		}
		int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
		if (last >= 0 && last == activity.articles.size() - 1
				&& activity.articleStore.pages.indexOfKey(activity.currentPage - 1) >= 0) {
			activity.loadNextPage();
		}
	}
}
