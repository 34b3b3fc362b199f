package com.kk.poem.activity;

import android.util.Log;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * The server stored the push token; a non-200 status is only logged.
 */
class UmengTokenSuccessListener implements Response.Listener<BasicResp> {
	final SideBarFragment host;

	UmengTokenSuccessListener(SideBarFragment host) {
		this.host = host;
	}

	@Override
	public void onResponse(BasicResp response) {
		if (response != null && response.getStatus() != 200) {
			Log.w("UmengTokenSuccess", "push token not stored: " + response.getMessage());
		}
	}
}
