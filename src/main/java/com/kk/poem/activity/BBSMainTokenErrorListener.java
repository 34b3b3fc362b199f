package com.kk.poem.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed push-token upload is retried the next time the forum opens.
 */
class BBSMainTokenErrorListener implements Response.ErrorListener {
	final BBSMainActivity host;

	BBSMainTokenErrorListener(BBSMainActivity host) {
		this.host = host;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.w("BBSMainTokenErrorListener", String.valueOf(error));
	}
}
