package com.kk.poem.player;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.kk.poem.http.RequestQueueHolder;

/**
 * Asks the server for a poem's remote audio before it is played, on the app's Volley queue; the
 * listener gets the raw answer.
 */
public class VoiceRequest extends Request<NetworkResponse> {

    private final Response.Listener<NetworkResponse> listener;

    public VoiceRequest(String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    public void send() {
        RequestQueueHolder.getQueue().add(this);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, null);
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }
}
