// Stand-in for the AndroidSwipeLayout library's SwipeLayout (row that slides open to show the view beneath).
package com.opensource.AndroidSwipeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** The first child is the bottom view, the last child the surface that slides left to uncover it. */
public class SwipeLayout extends FrameLayout {

    public enum Status { Middle, Open, Close }

    /**
     * The library's SwipeListener also declares onUpdate and onHandRelease; this stub's has only
     * these four callbacks.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);
        void onOpen(SwipeLayout layout);
        void onStartClose(SwipeLayout layout);
        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;
    private Status status = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public Status getOpenStatus() {
        return status;
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * Only one drag edge exists here, with the surface sliding left by the bottom view's width;
     * the library also offers other drag edges.
     */
    private int range() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void open() {
        if (surface() == null || status == Status.Open) return;
        for (SwipeListener l : listeners) l.onStartOpen(this);
        // The library's open() animates the surface by default; here it jumps at once, so
        // onStartOpen and onOpen fire back to back.
        surface().setTranslationX(-range());
        status = Status.Open;
        for (SwipeListener l : listeners) l.onOpen(this);
    }

    public void close() {
        if (surface() == null || status == Status.Close) return;
        for (SwipeListener l : listeners) l.onStartClose(this);
        surface().setTranslationX(0);
        status = Status.Close;
        for (SwipeListener l : listeners) l.onClose(this);
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startsDrag(ev);
        }
        // a closed row keeps its bottom view out of reach, but lets a shown control on its surface take its touch
        return dragging || status == Status.Close && !hitsControl(surface(), ev.getX(), ev.getY());
    }

    /** Whether (x, y), in this layout's coordinates, lies on a shown clickable view inside the given one. */
    private boolean hitsControl(View view, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        int[] at = new int[2], self = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(self);
        float vx = x + self[0] - at[0], vy = y + self[1] - at[1];
        if (vx < 0 || vy < 0 || vx >= view.getWidth() || vy >= view.getHeight()) return false;
        if (view != surface() && view.isClickable()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hitsControl(((ViewGroup) view).getChildAt(i), x, y)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        if (surface == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = startsDrag(ev);
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float base = status == Status.Open ? -range() : 0;
                    // While a drag is in progress getOpenStatus still reports the last settled
                    // state here, whereas the library reports Middle while the surface is partly
                    // open.
                    surface.setTranslationX(Math.max(-range(), Math.min(0, base + ev.getX() - downX)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean open = surface.getTranslationX() < -range() / 2f;
                    status = Status.Middle;
                    if (open) open(); else close();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    View row = this; // a tap on a closed row is its list's item click
                    while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
                    if (status == Status.Close && row.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) row.getParent();
                        int position = list.getPositionForView(row);
                        list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    } else performClick();
                }
                dragging = false;
                break;
        }
        return true;
    }
}
