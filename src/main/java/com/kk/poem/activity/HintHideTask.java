package com.kk.poem.activity;

import android.view.View;

/**
 * Hides the follow hint two seconds after it appeared.
 */
class HintHideTask implements Runnable {
	final BBSTopicDetailActivity activity;

	HintHideTask(BBSTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.focusText.setVisibility(View.GONE);
	}
}
