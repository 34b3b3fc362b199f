package com.kk.poem.activity;

import com.kk.poem.view.MultiListView;

/**
 * Forwards pull-to-refresh and load-more from the list view to the fragment.
 */
class ArticleListRefreshListener implements MultiListView.LoadListener {
    final PoemArticleListFragment fragment;

    ArticleListRefreshListener(PoemArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        fragment.refresh();
    }

    @Override
    public void loadMore() {
        fragment.loadMore();
    }
}
