/*
 * Click handler that looks the row up with getItemAtPosition, whose position counts header rows;
 * the instanceof check skips any item that is not a Topic, a null one included.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.net.netbean.Topic;

/**
 * A tapped topic row opens the topic; the header rows open nothing.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final BBSViewGroupActivity activity;

    TopicItemClickListener(BBSViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Topic) {
            activity.openTopicDetail((Topic) item);
        }
    }
}
