/*
 * Passes the list's pull-to-refresh to refresh() and its load-more to loadMore() on the fragment.
 */
package com.kk.poem.view;

class RefreshLoadListener implements MultiListView.OnRefreshListener {
    final RelateUserListFragment owner;

    RefreshLoadListener(RelateUserListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refresh();
    }

    @Override
    public void onLoadMore() {
        owner.loadMore();
    }
}
