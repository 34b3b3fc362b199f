package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * The topic could not be fetched: the page keeps what it was opened with and says the load failed.
 */
class TopicLoadErrorListener implements Response.ErrorListener {
	final BBSTopicDetailActivity activity;

	TopicLoadErrorListener(BBSTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast(R.string.loading_failed);
	}
}
