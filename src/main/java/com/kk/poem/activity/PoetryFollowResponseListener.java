/*
 * Applies the server's answer to a follow or unfollow request. The activity's unfollowing flag
 * decides which way a success is applied and which message is shown, and it is cleared at the end
 * on every path.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.FollowTopicRet;

/**
 * The server's answer to following or unfollowing the collection; -597 asks for sign-in.
 */
class PoetryFollowResponseListener implements Response.Listener<FollowTopicRet> {
	final BBSViewPoetryActivity activity;

	PoetryFollowResponseListener(BBSViewPoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(FollowTopicRet response) {
		// A null response counts as status 0, so it falls through to the failure toast.
		int status = response == null ? 0 : response.getStatus();
		if (status == -597) {
			// Status -597 asks the user to sign in; the topic and the button are left unchanged.
			activity.openLogin();
		} else if (status == 200) {
			// Follow status 0 means not followed and 1 means followed, so an unfollow success
			// stores 0.
			activity.topic.setFollowStatus(activity.unfollowing ? 0 : 1);
			activity.followButton.setImageResource(activity.unfollowing ? R.drawable.topic_focus_normal : R.drawable.topic_focus_already);
			activity.showToast(activity.unfollowing ? R.string.unfollow_topic_success : R.string.follow_topic_success);
		} else {
			activity.showToast(activity.unfollowing ? R.string.unfollow_topic_fail : R.string.follow_topic_fail);
		}
		// Cleared after sign-in, success and failure alike, so the flag only ever describes one
		// request.
		activity.unfollowing = false;
	}
}
