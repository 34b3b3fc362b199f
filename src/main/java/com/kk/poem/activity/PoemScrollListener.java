package com.kk.poem.activity;

import android.widget.AbsListView;

import com.kk.poem.database.RequestDispatcher;

/**
 * Loads the next page of poems when the list is scrolled to its end, once per page and only while
 * every page so far came back full.
 */
class PoemScrollListener implements AbsListView.OnScrollListener {

	private static final int PAGE_SIZE = 10;

	private final MakePoemContentActivity activity;

	PoemScrollListener(MakePoemContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int page = activity.page;
		if (activity.condition == null || activity.poems == null || totalItemCount == 0
				|| firstVisibleItem + visibleItemCount < totalItemCount
				|| activity.poems.size() != (page - 1) * PAGE_SIZE
				|| activity.itemPositions.get(page) != 0) {
			return;
		}
		activity.itemPositions.put(page, 1);
		RequestDispatcher.getInstance().requestItemsBySearch(5, activity.condition.mFenlei,
				(page - 1) * PAGE_SIZE + ", " + PAGE_SIZE, 31L, activity);
	}
}
