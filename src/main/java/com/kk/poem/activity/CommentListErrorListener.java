package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * A comment page could not be fetched: the indicators stop and the user is told.
 */
class CommentListErrorListener implements Response.ErrorListener {
	final BBSArticleDetailActivity activity;

	CommentListErrorListener(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.listView.completeRefresh();
		activity.listView.completeLoadMore();
		if (activity.comments.isEmpty()) {
			activity.showEmptyComments();
		}
		activity.showToast(R.string.loading_failed);
	}
}
