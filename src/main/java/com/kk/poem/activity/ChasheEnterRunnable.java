package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.R;

/**
 * Enters the forum by itself 3.5 s after the tea-house animation started, as a tap would.
 */
class ChasheEnterRunnable implements Runnable {
	final ChasheActivity activity;

	ChasheEnterRunnable(ChasheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		View entrance = activity.findViewById(R.id.smoke_bbs_layout);
		if (!activity.isFinishing() && entrance != null) {
			activity.onClick(entrance);
		}
	}
}
