package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.BasicResp;

/**
 * The topic's pin was changed on the server: the row shows the new state (top 1 pinned, 0 not).
 */
class TopSuccessListener implements Response.Listener<BasicResp> {
    final BBSViewGroupActivity activity;
    final int top;
    final String topicId;

    TopSuccessListener(BBSViewGroupActivity activity, int top, String topicId) {
        this.activity = activity;
        this.top = top;
        this.topicId = topicId;
    }

    @Override
    public void onResponse(BasicResp response) {
        if (response != null && response.getStatus() == 200) {
            activity.updateTopicTop(topicId, top);
            activity.showToast(R.string.bbs_group_top_topic_success);
        } else {
            activity.showToast(R.string.bbs_group_top_topic_failed);
        }
    }
}
