package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * The article could not be fetched; the page keeps what it was opened with.
 */
class ArticleErrorListener implements Response.ErrorListener {
	final BBSArticleDetailActivity activity;

	ArticleErrorListener(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast(R.string.loading_failed);
	}
}
