/*
 * Handles the message-count reply for the side bar. It turns the message badge on or off and
 * copies the per-kind counts into the fragment, which hands them to the message screen later. Null
 * replies or null data change nothing.
 */
package com.kk.poem.activity;

import com.kk.poem.net.netbean.MessageCountRet;

class MessageCountListener implements com.android.volley.Response.Listener<MessageCountRet> {
	final SideBarFragment fragment;

	MessageCountListener(SideBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(MessageCountRet response) {
		if (response != null) {
			MessageCountRet.MessageCount count = response.getData();
			if (count != null) {
				// The badge depends only on the count that excludes topic replies, so a count of
				// zero or less hides it.
				if (count.getCountWithoutTopicReply() > 0) {
					fragment.messageBtn.showBadge();
				} else {
					fragment.messageBtn.hideBadge();
				}
				fragment.commentCount = count.getCommentCount();
				fragment.praiseCount = count.getPraiseCount();
				fragment.fansCount = count.getFansCount();
				fragment.topicAuditCount = count.getTopicAudit();
			}
		}
	}
}
