package com.kk.poem.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import analytics.Analytics;

/**
 * A failed banner load leaves the list without a banner; the next refresh asks again.
 */
class BannerErrorListener implements Response.ErrorListener {
	final FunnyTopicFragment fragment;

	BannerErrorListener(FunnyTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Analytics.reportError("FunnyTopicFragment.banner", String.valueOf(error));
	}
}
