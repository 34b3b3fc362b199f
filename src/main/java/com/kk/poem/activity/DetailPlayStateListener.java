/*
 * Reacts to guide-dialog player state changes. Only state 3 has an effect: it posts message 300 to
 * the detail screen's handler after a 200 ms delay.
 */
package com.kk.poem.activity;

import com.kk.poem.view.GuideDialog;

class DetailPlayStateListener implements GuideDialog.PlayerStateListener {
	
	private final DetailActivity activity;
	
	DetailPlayStateListener(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 播放状态发生变化
	 */
	public void onPlayStateChanged(int state) {
		if (state == 3) {
			activity.handler.sendEmptyMessageDelayed(300, 200L);
		}
	}
}
