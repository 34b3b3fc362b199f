/*
 * Wraps a ScrollView so a single tap or long press anywhere on it reaches one ClickCallback, while
 * scrolling still works. Every touch event is copied to a GestureDetector before normal dispatch,
 * and the detector's TapListener turns confirmed taps and long presses into callback calls.
 */
package com.kk.poem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ClickableScrollView extends ScrollView {

    private ClickableScrollView.ClickCallback listener;
    private GestureDetector gestureDetector;

    public interface ClickCallback {

        void onClick();

        void onLongClick();
    }

    public ClickableScrollView(Context context) {

        this(context, null);
    }

    public ClickableScrollView(Context context, AttributeSet attrs) {

        super(context, attrs);
        gestureDetector = new GestureDetector(context, new TapListener());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The detector's result is ignored, so taps never stop the event from reaching the
        // ScrollView and its children.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnClickListener(ClickableScrollView.ClickCallback listener) {

        this.listener = listener;
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * This fires only after the double-tap timeout has passed without a second tap, so a click
         * is reported with a short delay.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (listener != null) {
                listener.onClick();
                return true;
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (listener != null) {
                listener.onLongClick();
            }
        }
    }

}
