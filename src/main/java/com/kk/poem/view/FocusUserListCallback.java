/*
 * Handles a successful page of related users for the fragment. When the flag is false, which is
 * the first-page reload, it empties relatedUsers first. An empty first page then swaps in the
 * empty view; otherwise rows are appended and the list redrawn. Both the refresh and the load-more
 * indicators are stopped in every branch.
 */
package com.kk.poem.view;

import com.android.volley.Response;
import com.kk.poem.net.netbean.FocusUserListRet;

class FocusUserListCallback implements Response.Listener<FocusUserListRet> {
    final RelateUserListFragment owner;
    final boolean refresh;
    final int page;

    FocusUserListCallback(RelateUserListFragment owner, boolean refresh, int page) {
        this.owner = owner;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onResponse(FocusUserListRet ret) {
        if (!refresh) {
            owner.relatedUsers.clear();
        }
        if (page == 1 && ret != null && (ret.getData() == null || ret.getData().isEmpty())) {
            owner.listView.completeRefresh();
            owner.listView.finishLoadMore();
            owner.showEmptyView();
        } else {
            if (ret != null && ret.getData() != null && !ret.getData().isEmpty()) {
                owner.relatedUsers.addAll(ret.getData());
            }
            // Page 1 attaches the adapter again because showEmptyView may have replaced it.
            if (page == 1) {
                owner.listView.setAdapter(owner.adapter);
            } else {
                owner.adapter.notifyDataSetChanged();
            }
            owner.listView.completeRefresh();
            owner.listView.finishLoadMore();
        }
    }
}
