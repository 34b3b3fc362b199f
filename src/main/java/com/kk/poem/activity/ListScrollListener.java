package com.kk.poem.activity;

import com.kk.poem.view.MultiListView;

/**
 * Pull down reloads the group and its first page of topics; pull up loads the next page.
 */
class ListScrollListener implements MultiListView.OnRefreshListener {
    final BBSViewGroupActivity activity;

    ListScrollListener(BBSViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadTopics();
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreTopics();
    }
}
