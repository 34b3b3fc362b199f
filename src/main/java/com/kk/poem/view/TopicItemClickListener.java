package com.kk.poem.view;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.net.netbean.Topic;

/**
 * Opens the tapped topic: a poetry collection (type 1) in the poetry viewer, any other topic in the
 * topic page. Date headers and the list's own header and footer rows open nothing.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final FunnyTopicFragment fragment;

	TopicItemClickListener(FunnyTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - fragment.listView.getHeaderViewsCount();
		if (index < 0 || index >= fragment.topics.size()) {
			return;
		}
		Topic topic = fragment.topics.get(index);
		if (topic.getGroupType() == 1) {
			return;
		}
		if (topic.getType() == 1) {
			fragment.openViewPoetry(topic);
		} else {
			fragment.openTopicDetail(topic);
		}
	}
}
