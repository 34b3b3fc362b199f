package com.kk.poem.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed profile request leaves the side bar header as it is.
 */
class MineInfoErrorListener implements Response.ErrorListener {
	final SideBarFragment host;

	MineInfoErrorListener(SideBarFragment host) {
		this.host = host;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.w("MineInfoErrorListener", String.valueOf(error));
	}
}
