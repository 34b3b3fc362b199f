package com.kk.poem.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed profile request leaves the forum header as it is.
 */
class BBSMainInfoErrorListener implements Response.ErrorListener {
	final BBSMainActivity host;

	BBSMainInfoErrorListener(BBSMainActivity host) {
		this.host = host;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.w("BBSMainInfoErrorListener", String.valueOf(error));
	}
}
