/*
 * Draws the adapter's rows around currentItem, each shifted vertically by scrollingOffset pixels.
 * Touch events go to a GestureDetector with a WheelGestureListener, and an ACTION_UP the detector
 * does not handle calls justify. doScroll turns the accumulated pixel offset into whole-row
 * changes of currentItem and keeps the remainder in scrollingOffset. justify starts the Scroller
 * toward a row boundary and posts MESSAGE_JUSTIFY to animationHandler.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Vertical picker wheel. Dragging and flinging move the rows; when the wheel stops, the nearest row
 * is pulled to the centre and becomes the current item. The gesture listener and the scroll handler
 * work on the package fields below.
 */
public class WheelView extends View {

    /**
     * Five rows set the measured height. onDraw draws 5 / 2 + 1 = 3 rows on each side of the
     * centre, so rows at the edges are already drawn while the wheel scrolls.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    private static final int SCROLLING_DURATION = 400;
    private static final int MESSAGE_SCROLL = 0;
    private static final int MESSAGE_JUSTIFY = 1;

    /** Text size of the rows in pixels. */
    public int textSize;
    WheelAdapter adapter;
    int currentItem;
    boolean isCyclic;
    Scroller scroller;
    int lastScrollY;
    /**
     * Pixel shift of the rows from the centred position. A positive value moves them down toward
     * earlier items, which is why doScroll subtracts whole rows of it from currentItem.
     */
    int scrollingOffset;
    boolean scrollingPerformed;
    final Handler animationHandler = new WheelScrollHandler(this);

    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        // With long press on, GestureDetector stops reporting scrolls once a held press becomes a
        // long press.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (index < 0 || index >= adapter.getCount()) {
            if (!isCyclic) {
                return;
            }
            // Wraps any out-of-range index: with 10 items, -3 gives ((-3 % 10) + 10) % 10 = 7.
            index = ((index % adapter.getCount()) + adapter.getCount()) % adapter.getCount();
        }
        currentItem = index;
        invalidate();
    }

    int getItemHeight() {
        return textSize * 2;
    }

    void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    void setNextMessage(int message) {
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    void startScrolling() {
        scrollingPerformed = true;
    }

    void finishScrolling() {
        scrollingPerformed = false;
        invalidate();
    }

    /** Moves the rows by delta pixels, changing the current item each time a whole row passes. */
    void doScroll(int delta) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int itemCount = adapter.getCount();
        scrollingOffset += delta;
        // Truncating division moves the item only by whole rows: with 64 px rows, an offset of 150
        // gives count 2 and leaves 22 px.
        int count = scrollingOffset / getItemHeight();
        int pos = currentItem - count;
        if (isCyclic) {
            pos = ((pos % itemCount) + itemCount) % itemCount;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            // Here count goes negative: 10 items, current 8 and offset -200 end at item 9 with
            // offset -136.
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        }
        int offset = scrollingOffset;
        currentItem = pos;
        scrollingOffset = offset - count * getItemHeight();
        // With a view height of 320, a positive offset of 700 becomes 700 % 320 + 320 = 380.
        if (getHeight() > 0 && scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
        invalidate();
    }

    /** Scrolls the partly shown row back to the centre, or on to the next row past half way. */
    void justify() {
        if (adapter == null) {
            return;
        }
        lastScrollY = 0;
        int offset = scrollingOffset;
        int itemHeight = getItemHeight();
        boolean needToIncrease = offset > 0 ? currentItem < adapter.getCount() : currentItem > 0;
        // Past half a row, the distance moves one row plus a pixel the other way. With 64 px rows,
        // 40 becomes 40 - 65 = -25, and -40 becomes 25.
        if ((isCyclic || needToIncrease) && Math.abs((float) offset) > itemHeight / 2f) {
            offset += offset < 0 ? itemHeight + MIN_DELTA_FOR_SCROLLING : -(itemHeight + MIN_DELTA_FOR_SCROLLING);
        }
        // A remaining distance of 0 or 1 px ends scrolling without starting the Scroller.
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(MESSAGE_JUSTIFY);
        } else {
            finishScrolling();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter != null ? adapter.getMaxItemLength() : 0;
        // The width is at least two text sizes plus padding. resolveSize lets an exact or smaller
        // limit from the parent win.
        int width = resolveSize(Math.max(maxLength, 2) * textSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(VISIBLE_ITEMS * getItemHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        // ascent is negative, so this moves the baseline down by half the text height and centres
        // each string on its row.
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            // Without cycling, out-of-range indices reach getItem unchanged, and a null result
            // skips the row.
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % adapter.getCount()) + adapter.getCount()) % adapter.getCount();
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // The centre row is dark only when the offset is exactly 0.
            paint.setColor(i == 0 && scrollingOffset == 0 ? 0xff333333 : 0xff999999);
            canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight + scrollingOffset + baseline, paint);
        }
        paint.setColor(0xffcead53);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        // Returning true claims the whole gesture stream, even without an adapter. justify runs
        // only for an ACTION_UP that the detector reports as unhandled.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }
}
