package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * Fetching the remaining pages failed: the list stays as loaded and the user is told.
 */
class ArticleListEndErrorListener implements Response.ErrorListener {
	final BBSViewPoetryActivity activity;
	final int pageNo;

	ArticleListEndErrorListener(BBSViewPoetryActivity activity, int pageNo) {
		this.activity = activity;
		this.pageNo = pageNo;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showPage(1);
		activity.showToast(R.string.loading_failed);
	}
}
