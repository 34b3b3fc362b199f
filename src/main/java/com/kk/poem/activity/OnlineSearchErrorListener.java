package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed online search falls back to the local search.
 */
class OnlineSearchErrorListener implements Response.ErrorListener {

	final SearchActivity activity;

	OnlineSearchErrorListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.searchFull(true);
	}
}
