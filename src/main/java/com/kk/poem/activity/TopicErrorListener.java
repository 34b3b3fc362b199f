package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import analytics.Analytics;

/**
 * The collection's details could not be fetched; the viewer keeps what it was opened with.
 */
class TopicErrorListener implements Response.ErrorListener {
	final BBSViewPoetryActivity activity;

	TopicErrorListener(BBSViewPoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Analytics.reportError("BBSViewPoetryActivity.topic", String.valueOf(error));
	}
}
