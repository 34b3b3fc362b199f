/*
 * Lets the user seek the detail screen's audio with a seek bar scaled 0 to 1000. Dragging updates
 * the elapsed-time label, and releasing seeks the player to the last position the user set. The
 * activity's seeking flag stays true between touch start and touch stop.
 */
package com.kk.poem.activity;

import android.widget.SeekBar;

class DetailSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	private final DetailActivity activity;
	
	// 新的和当前进度条位置
	private int progress;
	
	DetailSeekBarListener(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			this.progress = progress;
			// 更新当前时间的显示
			if (activity.totalDuration > 0) {
				// Scales the bar position to the track length. For example, progress 250 with
				// totalDuration 200000 gives 50000.
				int duration = (int)(this.progress / 1000f * activity.totalDuration);
				String timeStr = activity.formatTime(duration);
				if (activity.currTimeText != null) {
					activity.currTimeText.setText(timeStr);
				}
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		activity.seeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.seeking = false;
		// 设置当前播放位置
		if (progress >= 0 && progress <= 1000 && activity.totalDuration > 0) {
			int duration = (int)(progress / 1000f * activity.totalDuration);
			if (activity.audioPlayer != null) {
				activity.audioPlayer.seekTo(duration);
			}
		}
	}
}
