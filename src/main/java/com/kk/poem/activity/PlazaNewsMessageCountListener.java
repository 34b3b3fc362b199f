/*
 * Shows the plaza news screen's unread tips from a message count response. Topic tips appear when
 * either topic reply count is above zero, and friend tips appear for new events. This callback
 * only makes tips visible and never hides them, and it ignores a null response or null data.
 */
package com.kk.poem.activity;

import android.view.View;

import com.android.volley.Response;
import com.kk.poem.net.netbean.MessageCountRet;
import com.kk.poem.net.netbean.MessageCountRet.MessageCount;

class PlazaNewsMessageCountListener implements Response.Listener<MessageCountRet> {

	private final PlazaNewsActivity activity;
	
	PlazaNewsMessageCountListener(PlazaNewsActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 消息数统计回调
	 */
	@Override
	public void onResponse(MessageCountRet messageCountRet) {
		if(null != messageCountRet) {
			MessageCount messageCount = messageCountRet.getData();
			if(null != messageCount) {
				if(messageCount.getTopicReplyMy() > 0
						|| messageCount.getTopicReplyFollow() > 0) {
					activity.topicTips.setVisibility(View.VISIBLE);
				}
				
				if(messageCount.getNewEvent() > 0) {
					activity.friendTips.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
