/*
 * On a failed article load, stops both the pull-to-refresh and the load-more indicators, then
 * shows the network-disabled toast.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class PoemArticleLoadErrorListener implements Response.ErrorListener {

	private final PoemArticleActivity activity;
	
	PoemArticleLoadErrorListener(PoemArticleActivity activity) {
		super();
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		activity.listView.completeRefresh();
		activity.listView.completeLoadMore();
		activity.showToast(R.string.network_disabled);
	}
}
