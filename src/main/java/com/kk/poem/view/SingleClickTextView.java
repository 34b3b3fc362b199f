/*
 * A TextView that reports single taps through a GestureDetector once an OnTextClickListener is
 * set. With no listener, touches take the normal TextView path.
 */
package com.kk.poem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SingleClickTextView extends TextView {

	private static final String TAG = "SingleClickTextView";

	private OnTextClickListener textClickListener;
	private GestureDetector gestureDetector;
	private Context context;

	public interface OnTextClickListener {
		void onTextClick(View v);
	}

	/**
	 * This is only reached through onTouchEvent after the listener has been checked as non-null,
	 * so it calls the listener directly.
	 */
	private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			textClickListener.onTextClick(SingleClickTextView.this);
			return true;
		}
	}

	public SingleClickTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SingleClickTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SingleClickTextView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		this.setClickable(true);
		gestureDetector = new GestureDetector(this.context, new TapGestureListener());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (textClickListener == null) {
			return super.onTouchEvent(event);
		}

		// Once a listener is set, every event is fed to the detector and consumed, so the normal
		// TextView click and selection handling no longer runs.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	public void setOnTextClickListener(OnTextClickListener 
			textClickListener) {
		this.textClickListener = textClickListener;
	}
}
