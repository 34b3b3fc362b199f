/*
 * Lays out every adapter item side by side in one row, each at its own measured width, and shifts
 * the whole row by a shared horizontal offset. A GestureDetector fed from dispatchTouchEvent adds
 * scroll distances to that offset and maps taps to the child under the finger. setSelection and
 * data changes only record state and request a layout. onLayout then rebuilds the children if the
 * data changed, adjusts the offset for a pending selection, clamps it, and places the row.
 */
package com.kk.poem.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of adapter items that scrolls sideways with the finger; a tap on an item reports it to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int offset;
    private int selection = -1;
    /**
     * Starts true so the first layout builds the children; the observer sets it again, including
     * when setAdapter calls it.
     */
    private boolean dataChanged = true;
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // shifts the row left. Clamping happens later, in onLayout.
                offset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Children are placed starting at x = -offset, so their left and right edges
                    // are in the same coordinates as the tap.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // The child index equals the adapter position because onLayout adds one
                        // child per item, in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        offset = 0;
        // Marks the data as changed and requests a layout, so the new adapter's items are built
        // from scroll position 0.
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return selection >= 0 && selection < getChildCount() ? getChildAt(selection) : null;
    }

    /** Scrolls so that the item at position is in view. */
    @Override
    public void setSelection(int position) {
        selection = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height, the view takes the first item's measured height, limited by the
        // spec, as its own height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View first = adapter.getView(0, null, this);
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), resolveSize(first.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int height = bottom - top;
        if (dataChanged) {
            dataChanged = false;
            // All children are recreated without recycling. Measuring happens only here, so item
            // widths stay fixed until the next data change.
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                child.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (i == selection) {
                // A pending selection moves the offset just enough to show that child. With offset
                // 0 and width 300, a child spanning 400 to 480 sets the offset to 180. The request
                // is then cleared.
                int start = total, end = total + getChildAt(i).getMeasuredWidth();
                if (start < offset) offset = start;
                if (end > offset + getWidth()) offset = end - getWidth();
                selection = -1;
            }
            total += getChildAt(i).getMeasuredWidth();
        }
        // Keeps the offset between 0 and total minus width, for example 0 to 200 for a 500-pixel
        // row in a 300-pixel view. A row narrower than the view stays at 0.
        offset = Math.max(0, Math.min(offset, total - getWidth()));
        int x = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to the gesture detector first; the children see an event only when the
        // detector does not consume it.
        return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }
}
