package com.kk.poem.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FocusUserErrorCallback implements Response.ErrorListener {
    final RelateUserListFragment owner;
    final boolean refresh;
    final int page;

    FocusUserErrorCallback(RelateUserListFragment owner, boolean refresh, int page) {
        this.owner = owner;
        this.refresh = refresh;
        this.page = page;
    }

    /**
     * Stops both indicators. The rows stay, and a failed load-more rolls page back so it is asked
     * for again.
     */
    @Override
    public void onErrorResponse(VolleyError err) {
        if (refresh && owner.page == page) {
            owner.page = page - 1;
        }
        owner.listView.completeRefresh();
        owner.listView.finishLoadMore();
    }
}
