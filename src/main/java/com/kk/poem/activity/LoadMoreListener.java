/*
 * Passes the list's load-more event to CollectionFragment.loadNextPage, which asks for the next
 * page unless that page was already requested.
 */
package com.kk.poem.activity;

import com.kk.poem.view.MultiListView;

class LoadMoreListener implements MultiListView.OnRefreshListener {

    private final CollectionFragment fragment;

    LoadMoreListener(CollectionFragment collectionFragment) {
        fragment = collectionFragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }
}
