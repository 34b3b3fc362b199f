/*
 * Ignores the duration each caller passes to startScroll and uses scrollDuration instead. Every
 * page scroll started through this Scroller therefore takes the same time, 250 ms unless changed.
 */
package com.kk.poem.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * ViewPager scroller with a fixed page-switch duration.
 */
public class ViewPagerScroller extends Scroller {
    private int scrollDuration = 250;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
