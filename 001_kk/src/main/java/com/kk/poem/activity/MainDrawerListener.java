package com.kk.poem.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.kk.poem.analytics.ErrorLogger;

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
		ErrorLogger.onEvent(activity.getApplicationContext(), "main_side_layout_click");
	}
}
