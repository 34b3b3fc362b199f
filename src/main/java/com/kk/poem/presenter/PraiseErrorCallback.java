package com.kk.poem.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A praise or unpraise request that did not reach the server is reported as a failure of that
 * state.
 */
class PraiseErrorCallback implements Response.ErrorListener {
    final PraisePresenterImpl presenter;
    final int state;

    PraiseErrorCallback(PraisePresenterImpl presenter, int state) {
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (presenter.listener != null) {
            presenter.listener.onPraiseFailed(state == -1 ? -1 : 1);
        }
    }
}
