package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * Following or unfollowing the topic did not reach the server: the hint says so and the next tap
 * tries again.
 */
class TopicFollowErrorListener implements Response.ErrorListener {
	final BBSTopicDetailActivity activity;

	TopicFollowErrorListener(BBSTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showHint(activity.followPending ? R.string.unfollow_topic_fail : R.string.follow_topic_fail);
		activity.followPending = false;
	}
}
