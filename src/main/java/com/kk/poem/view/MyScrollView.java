/*
 * Turns horizontal swipes and single taps on a vertically scrolling container into page callbacks
 * on OnGestureListener, without taking over normal scrolling. dispatchTouchEvent hands every event
 * to a GestureDetector first and then to ScrollView, so vertical scrolling keeps working. A drag
 * counts as a swipe when its total vertical drift stays within minSlideDistance and its horizontal
 * travel reaches slideThreshold. A leftward swipe reports next and a rightward one reports
 * previous. Each direction fires at most once per touch sequence, because the two flags are
 * cleared only on ACTION_DOWN.
 */
package com.kk.poem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.kk.common.utils.AppUtils;
import com.kk.poem.R;

public class MyScrollView extends ScrollView {

    private static final String TAG = "MyScrollView";
    // 滑动时允许的最大纵向距离
    private int minSlideDistance;
    // 最小的滑动时的横向距离
    private int slideThreshold;
    // 手势类
    private GestureDetector gestureDetector;
    // 手势监听器
    private OnGestureListener gestureListener;

    /**
     * The two flags are independent, so one drag that crosses the threshold leftward and then
     * rightward can report next and then previous.
     */
    private boolean nextTriggered;

    private boolean prevTriggered;
    // 上下文
    private Context context;

    public MyScrollView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reset before the detector sees the down event, so the first qualifying onScroll of the
        // new gesture is not suppressed.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            nextTriggered = false;
            prevTriggered = false;
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        // The detector's return value is ignored; the result of ScrollView's own handling is what
        // decides consumption, so scrolling is unaffected.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        gestureListener = listener;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        minSlideDistance = (int) AppUtils.dipToPixels(context, 50f);
        slideThreshold = (int) getResources().getDimension(R.dimen.huadong_length);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // With no down event recorded there is no start point to measure from, so the move is
            // skipped.
            if (e1 == null || e2 == null) {
                return false;
            }
            // Both deltas run from the gesture's down point to the current point, so they
            // accumulate over the drag: down at x=300 and now at x=120 gives deltaX=-180, a
            // leftward swipe.
            int deltaX = (int) (e2.getX() - e1.getX());
            int deltaY = (int) (e2.getY() - e1.getY());
            int absX = Math.abs(deltaX);
            if (Math.abs(Math.abs(deltaY)) <= minSlideDistance && Math.abs(absX) >= slideThreshold) {
                if (deltaX < 0) {
                    // onScroll fires many times during one drag, and this flag stops repeated
                    // callbacks. It is cleared when a new gesture starts.
                    if (!nextTriggered) {
                        if (gestureListener != null) {
                            // The flag is set only when a listener exists, so a listener attached
                            // partway through a drag can still receive that drag's callback.
                            nextTriggered = true;
                            gestureListener.onSlideNext();
                        }
                    }
                } else {
                    if (!prevTriggered) {
                        if (gestureListener != null) {
                            prevTriggered = true;
                            gestureListener.onSlidePrev();
                        }
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (gestureListener != null) {
                gestureListener.onSingleTap();
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    public interface OnGestureListener {
        /**
         * 滚动到上一页
         */
        void onSlidePrev();

        /**
         * 滚动到下一页
         */
        void onSlideNext();

        /**
         * 点击
         */
        void onSingleTap();
    }
}
