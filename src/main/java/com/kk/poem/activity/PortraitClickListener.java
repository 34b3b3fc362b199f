package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.Topic;

/**
 * The author's name or portrait on a topic row opens the author's page. The row was inflated by
 * the group screen, so its context is that screen.
 */
class PortraitClickListener implements View.OnClickListener {
    final BBSViewGroupActivity.TopicAdapter adapter;
    final Topic topic;

    PortraitClickListener(BBSViewGroupActivity.TopicAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        ((BBSViewGroupActivity) v.getContext()).openUserInfo(topic.getCreatedUserId(), topic.getCreatedNickname(),
                topic.getCreatedPortrait());
    }
}
