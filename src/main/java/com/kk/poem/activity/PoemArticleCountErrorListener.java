package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed article-count request leaves the comment count showing the empty-article text.
 */
class PoemArticleCountErrorListener implements Response.ErrorListener {

	private final DetailActivity activity;

	PoemArticleCountErrorListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
