/*
 * A ViewPager whose own paging is off until setScrollable(true), since the flag defaults to false.
 * While paging is off, it leaves child touches alone and consumes the touches it gets itself. It
 * records where a gesture started, and on release it reports a long enough leftward swipe to the
 * OnSlideNextPageListener instead of turning the page.
 */
package com.kk.poem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;

public class ScrollableViewPager extends ViewPager {

	private boolean scrollable;
	private OnSlideNextPageListener slideNextListener;
	private int downX;
	private int downY;

	public interface OnSlideNextPageListener {
		void onSlideNext();
	}

	public ScrollableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollableViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here means a gesture is never taken away from child views while paging
		// is off.
		if (!scrollable) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Example: down at x 500 and up at x 300 with a 100-pixel threshold gives a delta of -200,
		// so the listener fires. A rightward swipe never fires it.
		if (!scrollable) {
			final int action = ev.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();
				downY = (int) ev.getY();
				break;
			case MotionEvent.ACTION_UP:
				int xx = (int) ev.getX();
				int yy = (int) ev.getY();
				float length = getResources().getDimension(R.dimen.huadong_length);
				// a leftward swipe longer than the threshold moves to the next page
				if (xx - downX < 0 && (Math.abs(xx - downX) > length)) {
					if (slideNextListener != null) {
						slideNextListener.onSlideNext();
					}
				}
				break;
			}
			return true;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	public void setOnSlideNextPageListener(OnSlideNextPageListener listener) {
		this.slideNextListener = listener;
	}
	
	public void setScrollable(boolean scr) {
		this.scrollable = scr;
	}
}
