package com.kk.poem.activity;

import android.view.View;

import com.android.volley.Response;
import com.kk.poem.net.netbean.MessageCountRet;

/**
 * Shows the tip by the user portrait while there are unread messages (opening the user screen
 * hides it).
 */
class BBSMainMsgListener implements Response.Listener<MessageCountRet> {
	final BBSMainActivity host;

	BBSMainMsgListener(BBSMainActivity host) {
		this.host = host;
	}

	@Override
	public void onResponse(MessageCountRet response) {
		MessageCountRet.MessageCount count = response == null ? null : response.getData();
		if (count != null && count.getCountWithoutTopicReply() > 0 && host.onceTipsView != null) {
			host.onceTipsView.setVisibility(View.VISIBLE);
		}
	}
}
