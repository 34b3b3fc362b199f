package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Without the read position the collection opens at its first page.
 */
class ArticleLocateErrorListener implements Response.ErrorListener {
	final BBSViewPoetryActivity activity;

	ArticleLocateErrorListener(BBSViewPoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.refreshArticles();
	}
}
