package com.kk.poem.activity;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import analytics.Analytics;

class MainDrawerListener extends DrawerLayout.SimpleDrawerListener {

	private final MainActivity activity;
	
	MainDrawerListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Logs an event on every slide callback, so a single drag can log it many times.
	 */
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		Analytics.onEvent(activity.getApplicationContext(), "main_side_layout_click");
	}
}
