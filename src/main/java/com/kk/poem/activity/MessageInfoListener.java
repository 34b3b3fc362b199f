package com.kk.poem.activity;

import android.view.View;

import com.android.volley.Response;
import com.kk.poem.net.netbean.MessageCountRet;

/**
 * Keeps the forum's unread counts for the plaza screen (topic replies, friends' news) and shows the
 * dot on the message button while either is positive.
 */
class MessageInfoListener implements Response.Listener<MessageCountRet> {
	final BBSMainFragment fragment;

	MessageInfoListener(BBSMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(MessageCountRet response) {
		MessageCountRet.MessageCount count = response == null ? null : response.getData();
		if (count == null || fragment.messageTips == null) {
			return;
		}
		fragment.topicNewsCount = count.getTopicReplyMy() + count.getTopicReplyFollow();
		fragment.friendNewsCount = count.getNewEvent();
		fragment.messageTips.setVisibility(fragment.topicNewsCount > 0 || fragment.friendNewsCount > 0
				? View.VISIBLE : View.GONE);
	}
}
