/*
 * Lets the host switch list scrolling off with setScrollable, and scrolling is off by default
 * since the flag starts false. While off, the list does not intercept its children's touches and
 * consumes every touch that reaches it. A leftward drag longer than the huadong_length dimension,
 * measured from down to up, is reported as onSlideNext. While on, RecyclerView's own handling
 * applies.
 */
package com.kk.poem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.poem.R;

public class ScrollableRecyclerView extends RecyclerView {

    private static final String TAG = "ScrollableRecyclerView";

    private boolean scrollable;

    private int touchStartX;

    private OnSlideNextPageListener slideListener;

    public ScrollableRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Not intercepting lets child rows handle touches; events they leave unhandled still come
        // to onTouchEvent.
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!scrollable) {
            final int action = e.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) e.getX();
                // Consuming the down event keeps the following move and up events coming to this
                // view.
                return true;

            case MotionEvent.ACTION_MOVE:
                return true;

            case MotionEvent.ACTION_UP:
                int endX = (int) e.getX();
                e.getY();

                float distance = getResources().getDimension(R.dimen.huadong_length);
                // Down at x=400 and up at x=200 gives -200, a leftward drag that fires if 200 px
                // exceeds the dimension; rightward drags never fire.
                int diff = endX - touchStartX;
                if (diff < 0) {
                    if (Math.abs(endX - touchStartX) > distance) {
                        if (slideListener != null) {
                            slideListener.onSlideNext();
                        }
                    }
                }
                return true;

            }
        } else {
            return super.onTouchEvent(e);
        }
        // 不可滚动时消费所有事件
        return true;
    }

    public interface OnSlideNextPageListener {
        void onSlideNext();
    }

    public void setOnSlideNextPageListener(OnSlideNextPageListener l) {
        slideListener = l;
    }

    /**
     * Takes effect on the next touch event, since both overrides read the flag every time.
     */
    public void setScrollable(boolean b) {
        this.scrollable = b;
    }

    public ScrollableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
