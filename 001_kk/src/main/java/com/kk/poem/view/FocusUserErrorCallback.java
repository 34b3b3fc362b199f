package com.kk.poem.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FocusUserErrorCallback implements Response.ErrorListener {
    final RelateUserListFragment owner;

    FocusUserErrorCallback(RelateUserListFragment owner) {
        this.owner = owner;
    }

    /**
     * Only stops both indicators. The rows stay and page is not rolled back.
     */
    @Override
    public void onErrorResponse(VolleyError err) {
        owner.listView.completeRefresh();
        owner.listView.finishLoadMore();
    }
}
