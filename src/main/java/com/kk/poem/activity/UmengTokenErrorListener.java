package com.kk.poem.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed push-token upload is retried the next time the side bar opens.
 */
class UmengTokenErrorListener implements Response.ErrorListener {
	final SideBarFragment host;

	UmengTokenErrorListener(SideBarFragment host) {
		this.host = host;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.w("UmengTokenErrorListener", String.valueOf(error));
	}
}
