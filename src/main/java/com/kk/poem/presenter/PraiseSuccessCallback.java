package com.kk.poem.presenter;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * The server's answer to a praise or unpraise: 200 reports the new state for the position, anything
 * else a failure of that state.
 */
class PraiseSuccessCallback implements Response.Listener<BasicResp> {
    final PraisePresenterImpl presenter;
    final int state;
    final int position;

    PraiseSuccessCallback(PraisePresenterImpl presenter, int state, int position) {
        this.presenter = presenter;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onResponse(BasicResp response) {
        PraiseListener listener = presenter.listener;
        if (listener == null) {
            return;
        }
        if (response != null && response.getStatus() == 200) {
            listener.onPraiseResult(state == -1 ? -1 : 1, position);
        } else {
            listener.onPraiseFailed(state == -1 ? -1 : 1);
        }
    }
}
