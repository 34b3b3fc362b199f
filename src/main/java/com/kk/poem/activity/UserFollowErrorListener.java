package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * Following or unfollowing a reply's author did not reach the server.
 */
class UserFollowErrorListener implements Response.ErrorListener {
	final BBSTopicDetailActivity activity;

	UserFollowErrorListener(BBSTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast(R.string.network_disabled);
	}
}
