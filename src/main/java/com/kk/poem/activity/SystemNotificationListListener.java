package com.kk.poem.activity;

import com.kk.poem.view.MultiListView;

/**
 * Pull down reloads the first page of notices; pull up loads the next one.
 */
class SystemNotificationListListener implements MultiListView.OnRefreshListener {
    final BBsSystemNotificationActivity activity;

    SystemNotificationListListener(BBsSystemNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
