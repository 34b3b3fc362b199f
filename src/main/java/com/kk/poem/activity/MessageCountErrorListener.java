package com.kk.poem.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed message-count request leaves the badge as it is.
 */
class MessageCountErrorListener implements Response.ErrorListener {
	final SideBarFragment host;

	MessageCountErrorListener(SideBarFragment host) {
		this.host = host;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.w("MessageCountErrorListener", String.valueOf(error));
	}
}
