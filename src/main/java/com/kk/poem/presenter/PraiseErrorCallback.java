package com.kk.poem.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A praise request that did not reach the server is reported as a failed praise.
 */
class PraiseErrorCallback implements Response.ErrorListener {
    final PraisePresenterImpl presenter;

    PraiseErrorCallback(PraisePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (presenter.listener != null) {
            presenter.listener.onPraiseFailed(1);
        }
    }
}
