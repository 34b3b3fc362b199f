package com.kk.poem.activity;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import analytics.Analytics;

class MainDrawerListener extends DrawerLayout.SimpleDrawerListener {

	private final MainActivity activity;

	private boolean logged;
	
	MainDrawerListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Logs an event once each time the drawer starts to slide out from the closed position.
	 */
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		if (slideOffset == 0f) {
			logged = false;
		} else if (!logged) {
			logged = true;
			Analytics.onEvent(activity.getApplicationContext(), "main_side_layout_click");
		}
	}
}
