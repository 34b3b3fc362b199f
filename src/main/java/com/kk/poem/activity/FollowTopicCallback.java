/*
 * Applies the server reply to a follow or unfollow of the topic shown in BBSTopicDetailActivity.
 * The activity's followPending flag picks the direction: true is treated as an unfollow and false
 * as a follow. On status 200 the button image and the topic's follow status (0 or 1) change. Any
 * other status except -597 only shows a failure hint.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.FollowTopicRet;

class FollowTopicCallback implements Response.Listener<FollowTopicRet> {

    final BBSTopicDetailActivity activity;
    
    FollowTopicCallback(final BBSTopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(FollowTopicRet response) {
        if (response.getStatus() == -597) {
            activity.openLogin();
        } else {
            if (response.getStatus() == 200) {
                if (activity.followPending) {
                    activity.headViews.followButton.setImageResource(R.drawable.topic_focus_normal);
                    activity.showHint(R.string.unfollow_topic_success);
                    activity.topic.setFollowStatus(0);
                } else {
                    activity.headViews.followButton.setImageResource(R.drawable.topic_focus_already);
                    activity.showHint(R.string.follow_topic_success);
                    activity.topic.setFollowStatus(1);
                }
            } else {
                if (activity.followPending) {
                    activity.showHint(R.string.unfollow_topic_fail);
                } else {
                    activity.showHint(R.string.follow_topic_fail);
                }
            }
            // followPending is reset after every reply except -597; in that case the login screen
            // opens and the flag keeps its value.
            activity.followPending = false;
        }
    }

}
