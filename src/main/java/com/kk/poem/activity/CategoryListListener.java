package com.kk.poem.activity;

import com.kk.poem.bean.Condition;
import com.kk.poem.database.RequestDispatcher;
import com.kk.poem.view.MultiListView;

/**
 * Loads the next page of the category list when the list reaches its end. A page is marked
 * before it is requested, so it is never asked for twice; pull-down refresh is off on this list.
 */
class CategoryListListener implements MultiListView.OnRefreshListener {

    private static final int PAGE_SIZE = 10;

    private final CategoryDetailActivity activity;

    CategoryListListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.poemList.stopLoading();
    }

    @Override
    public void onLoadMore() {
        Condition condition = activity.condition;
        if (condition == null || activity.pageOffsets.indexOfKey(activity.page) >= 0) {
            activity.poemList.stopLoading();
            return;
        }
        activity.pageOffsets.put(activity.page, 1);
        String limit = (activity.page - 1) * PAGE_SIZE + ", " + PAGE_SIZE;
        RequestDispatcher.getInstance().requestItemsByFilters(5, condition.mChaodai, condition.mZuozhe,
                condition.mFenlei, condition.mCongshu, condition.mKeben, limit, 20519L, condition.mAll, activity);
    }
}
