package com.kk.poem.net.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kk.poem.http.RequestQueueHolder;

import org.json.JSONObject;

/**
 * GET whose reply is handed over as a JSONObject; submit() puts it on the shared queue.
 */
public class NetJsonRequest extends JsonObjectRequest {

    public NetJsonRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    public Request<JSONObject> submit() {
        return RequestQueueHolder.getQueue().add(this);
    }
}
