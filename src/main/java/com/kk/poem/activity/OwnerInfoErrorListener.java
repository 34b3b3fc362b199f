package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Without the owner's profile the owner row keeps the name and portrait the group carries.
 */
class OwnerInfoErrorListener implements Response.ErrorListener {
    final BBSGroupDetailActivity activity;

    OwnerInfoErrorListener(BBSGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
