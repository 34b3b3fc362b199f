/*
 * Passes the multi-list's pull-to-refresh and load-more events on to BBSTopicDetailActivity's
 * reloadArticles and loadMoreArticles.
 */
package com.kk.poem.activity;

import com.kk.poem.view.MultiListView;

class TopicDetailScrollListener implements MultiListView.OnRefreshListener {

    final BBSTopicDetailActivity activity;
    
    TopicDetailScrollListener(final BBSTopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        activity.reloadArticles();
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreArticles();
    }

}
