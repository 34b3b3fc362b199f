package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * A reply page could not be fetched: the pull indicators stop, an empty list shows the no-reply
 * view, and the user is told.
 */
class ArticleLoadErrorListener implements Response.ErrorListener {
	final BBSTopicDetailActivity activity;

	ArticleLoadErrorListener(BBSTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.listView.completeRefresh();
		activity.listView.completeLoadMore();
		if (activity.articles.isEmpty()) {
			activity.showNoData();
		}
		activity.showToast(R.string.loading_failed);
	}
}
