/*
 * Error callback for the article refresh request. It takes no action, so the list stays as it was.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PoemArticleRefreshErrorListener implements Response.ErrorListener {
	
	private final PoemArticleActivity activity;
	
	PoemArticleRefreshErrorListener(PoemArticleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
