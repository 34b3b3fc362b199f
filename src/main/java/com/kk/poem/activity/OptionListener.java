/*
 * Carries out the option the owner chose in the topic option dialog.
 */
package com.kk.poem.activity;

import com.kk.poem.view.TopicOptionDialog;

/**
 * The owner chose what to do with a topic of the group.
 */
class OptionListener implements TopicOptionDialog.OnOptionListener {
    final BBSViewGroupActivity activity;

    OptionListener(BBSViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOption(int option, String topicId) {
        // setTopTopic is passed 1 to pin the topic and 0 to unpin it; any option other than these
        // three does nothing.
        if (option == TopicOptionDialog.OPTION_TOP) {
            activity.setTopTopic(topicId, 1);
        } else if (option == TopicOptionDialog.OPTION_CANCEL_TOP) {
            activity.setTopTopic(topicId, 0);
        } else if (option == TopicOptionDialog.OPTION_DELETE) {
            activity.deleteTopic(topicId);
        }
    }
}
