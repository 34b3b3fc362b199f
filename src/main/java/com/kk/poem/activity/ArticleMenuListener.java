/*
 * Handles "copy all" from a reply's copy popup. The position fixed at construction picks the reply
 * whose text is copied, and a toast confirms only when the copy call reports success.
 */
package com.kk.poem.activity;

import com.kk.poem.R;
import com.kk.poem.utils.ClipboardUtil;
import com.kk.poem.view.CopyPopWindow;

/**
 * "Copy all" on a reply puts its text on the clipboard.
 */
class ArticleMenuListener implements CopyPopWindow.CopyAllListener {
	final BBSTopicDetailActivity activity;
	final int position;

	ArticleMenuListener(BBSTopicDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onCopyAll() {
		// The position is rechecked against the current list, and an out-of-range position does
		// nothing.
		if (position >= 0 && position < activity.articles.size()
				&& ClipboardUtil.copyText(activity.articles.get(position).getContent(), activity)) {
			activity.showToast(R.string.copy_success);
		}
	}
}
