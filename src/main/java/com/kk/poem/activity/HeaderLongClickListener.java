package com.kk.poem.activity;

import android.view.View;

/**
 * Long press on the topic text opens its copy menu.
 */
class HeaderLongClickListener implements View.OnLongClickListener {
	final BBSTopicDetailActivity activity;

	HeaderLongClickListener(BBSTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.showTopicMenu(v);
		return true;
	}
}
