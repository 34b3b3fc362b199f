package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * The comment did not reach the server; its text stays in the input.
 */
class CommentAddErrorListener implements Response.ErrorListener {
	final BBSArticleDetailActivity activity;

	CommentAddErrorListener(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast(R.string.comment_fail_2);
	}
}
