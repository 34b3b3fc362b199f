/*
 * Turns touch gestures into wheel scrolling by writing the wheel's fields and calling its methods
 * directly. A drag scrolls by the vertical distance, a touch-down stops a running scroll, and a
 * fling starts the wheel's scroller and its message loop.
 */
package com.kk.poem.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scrolling gesture listener
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;

	WheelGestureListener(WheelView wheelView) {
		wheel = wheelView;
	}

	public boolean onDown(MotionEvent e) {
		if (wheel.scrollingPerformed) {
			wheel.scroller.forceFinished(true);
			wheel.clearMessages();
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		wheel.startScrolling();
		wheel.doScroll((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		wheel.lastScrollY = wheel.currentItem * wheel.getItemHeight() + wheel.scrollingOffset;
		// A cyclic wheel can fling over almost the whole int range; any other is held between 0
		// and the item count times the item height.
		int maxY = (wheel.isCyclic ? 0x7fffffff : wheel.adapter.getCount()
				* wheel.getItemHeight());
		int minY = (wheel.isCyclic ? -maxY : 0);
		wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -velocityY / 2, 0, 0,
				minY, maxY);
		wheel.setNextMessage(0);
		return true;
	}

}
