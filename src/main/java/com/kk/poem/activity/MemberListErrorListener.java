package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Without the member list the member row stays as it is.
 */
class MemberListErrorListener implements Response.ErrorListener {
    final BBSGroupDetailActivity activity;

    MemberListErrorListener(BBSGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
