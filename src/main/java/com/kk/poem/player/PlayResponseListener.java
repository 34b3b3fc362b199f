/*
 * Volley listener for the controller's remote play request: status 200 starts local playback, and
 * any other status reports event -1, which the controller handles by stopping playback.
 */
package com.kk.poem.player;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

class PlayResponseListener implements Response.Listener<NetworkResponse> {
    final PoemPlayController owner;
    final String url;

    PlayResponseListener(PoemPlayController controller, String path) {
        owner = controller;
        url = path;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        if (response.statusCode == 200) {
            owner.startLocalPlayback();
        } else {
            owner.onPlaybackEvent(url, -1, 0, 0, 0);
        }
    }
}
