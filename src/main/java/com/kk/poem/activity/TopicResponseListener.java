package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.TopicDetailRet;

/**
 * The collection as the server has it now: title, author and follow state are redrawn. A collection
 * that is gone closes the viewer.
 */
class TopicResponseListener implements Response.Listener<TopicDetailRet> {
	final BBSViewPoetryActivity activity;

	TopicResponseListener(BBSViewPoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(TopicDetailRet response) {
		if (response == null) {
			return;
		}
		if (response.getStatus() == 200 && response.getData() != null) {
			activity.topic = response.getData();
			activity.followButton.setImageResource(activity.topic.getFollowStatus() == 1
					? R.drawable.topic_focus_already : R.drawable.topic_focus_normal);
			activity.adapter.notifyDataSetChanged();
		} else if (response.getStatus() == -552) {
			activity.showToast(R.string.bbs_topic_not_exists);
			activity.finish();
		}
	}
}
