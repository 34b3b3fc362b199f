/*
 * Applies a topic-detail reply. Status 200 with data replaces the activity's topic and redraws its
 * header. Status -552 shows a not-exists toast and closes the activity. Any other status is
 * ignored.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.TopicDetailRet;

class TopicDetailCallback implements Response.Listener<TopicDetailRet> {

    final BBSTopicDetailActivity activity;
    
    TopicDetailCallback(BBSTopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(TopicDetailRet response) {
        if (response.getStatus() == 200) {
            // A 200 reply with null data keeps the topic already shown.
            if (null != response.getData()) {
                activity.topic = response.getData();
                activity.refreshTopicInfo();
            }
        } else if (response.getStatus() == -552) {
            activity.showToast(R.string.bbs_topic_not_exists);
            activity.finish();
        }
    }

}
