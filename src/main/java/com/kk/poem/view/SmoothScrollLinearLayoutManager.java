/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a fixed
 * speed per inch. The scroller asks this manager which direction the target lies in.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

	private static final float MILLISECONDS_PER_INCH = 50f;
	private static final String TAG = "SmoothScrollLinearLayoutManager";

	public SmoothScrollLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

			@Override
			protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				// Time per pixel in milliseconds. At 480 dpi, 50 / 480 gives about 0.104 ms per
				// pixel, so one inch of travel takes 50 ms on any screen density.
				return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
			}

			@Override
			public PointF computeScrollVectorForPosition(int targetPosition) {
				// Delegates to the manager so the scroller heads toward the target along the
				// layout's orientation.
				return SmoothScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
			}

		};
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}

}
