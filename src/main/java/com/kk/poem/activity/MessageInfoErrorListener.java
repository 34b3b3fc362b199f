package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import analytics.Analytics;

/**
 * A failed count request leaves the message button as it is; the next new-message broadcast asks
 * again.
 */
class MessageInfoErrorListener implements Response.ErrorListener {
	final BBSMainFragment fragment;

	MessageInfoErrorListener(BBSMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Analytics.reportError("BBSMainFragment.getMsgInfo", String.valueOf(error));
	}
}
