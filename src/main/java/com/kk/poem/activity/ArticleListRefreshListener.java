/*
 * Passes the list view's pull-down and load-more gestures to the fragment: refresh restarts at
 * page 1, and load-more asks for the current page.
 */
package com.kk.poem.activity;

import com.kk.poem.view.MultiListView;

class ArticleListRefreshListener implements MultiListView.OnRefreshListener {
    final PoemArticleListFragment fragment;

    ArticleListRefreshListener(PoemArticleListFragment fragment) {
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
