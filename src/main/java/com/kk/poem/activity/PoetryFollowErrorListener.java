/*
 * Reports that a follow or unfollow request for the poetry collection failed at the network level,
 * then clears the activity's unfollowing flag.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * Following or unfollowing the collection did not reach the server.
 */
class PoetryFollowErrorListener implements Response.ErrorListener {
	final BBSViewPoetryActivity activity;

	PoetryFollowErrorListener(BBSViewPoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The flag must be read before it is cleared on the next line, because it picks between
		// the unfollow and follow failure messages.
		activity.showToast(activity.unfollowing ? R.string.unfollow_topic_fail : R.string.follow_topic_fail);
		activity.unfollowing = false;
	}
}
