package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A page on the way to the read position failed: the collection opens at its first page instead.
 */
class ArticleListPageErrorListener implements Response.ErrorListener {
	final BBSViewPoetryActivity activity;

	ArticleListPageErrorListener(BBSViewPoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.pendingArticles.clear();
		activity.refreshArticles();
	}
}
