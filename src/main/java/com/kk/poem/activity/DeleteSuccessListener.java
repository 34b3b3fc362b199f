/*
 * Volley success callback for deleting a topic from BBSViewGroupActivity. Status 200 calls
 * removeTopic with the id given at construction.
 */
package com.kk.poem.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * The topic was deleted on the server: its row leaves the list.
 */
class DeleteSuccessListener implements Response.Listener<BasicResp> {
    final BBSViewGroupActivity activity;
    final String topicId;

    DeleteSuccessListener(BBSViewGroupActivity activity, String topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    @Override
    public void onResponse(BasicResp response) {
        if (response != null && response.getStatus() == 200) {
            activity.removeTopic(topicId);
        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            activity.showToast(response.getMessage());
        }
    }
}
