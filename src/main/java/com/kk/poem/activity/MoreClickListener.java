package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.Topic;

/**
 * The owner's more button on a topic row: offers pinning (or unpinning) and deleting the topic.
 */
class MoreClickListener implements View.OnClickListener {
    final BBSViewGroupActivity.TopicAdapter adapter;
    final Topic topic;

    MoreClickListener(BBSViewGroupActivity.TopicAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        ((BBSViewGroupActivity) v.getContext()).showOptionDialog(topic.getTopicId(), topic.getTop());
    }
}
