package com.kk.poem.activity;

import com.kk.poem.R;
import com.kk.poem.utils.ClipboardUtil;
import com.kk.poem.view.CopyPopWindow;

/**
 * "Copy all" on the topic puts its description on the clipboard.
 */
class TopicMenuListener implements CopyPopWindow.CopyAllListener {
	final BBSTopicDetailActivity activity;

	TopicMenuListener(BBSTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCopyAll() {
		if (activity.topic != null && ClipboardUtil.copyText(activity.topic.getDescription(), activity)) {
			activity.showToast(R.string.copy_success);
		}
	}
}
