package com.kk.poem.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The remote audio could not be reached (no answer, or a status other than 2xx): reported to the
 * controller as event -1, which stops playback.
 */
class PlayErrorListener implements Response.ErrorListener {
    final PoemPlayController owner;
    final String url;

    PlayErrorListener(PoemPlayController controller, String path) {
        owner = controller;
        url = path;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.onPlaybackEvent(url, -1, 0, 0, 0);
    }
}
