/*
 * Adjusts how an AppBarLayout reacts to flings from nested scrolling content. Each pre-scroll
 * records whether the content was last moved by a positive dy, and the fling's vertical velocity
 * sign is then made to match that direction. For flings with negative velocity it looks through a
 * SwipeRefreshLayout to its first child and, for a RecyclerView, reports the fling as consumed
 * only when the first child is past adapter position 3, before passing everything to the stock
 * behavior.
 */
package com.kk.poem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingBehavior extends AppBarLayout.Behavior {

    /**
     * Adapter position the first child must exceed for a negative-velocity fling to count as
     * consumed.
     */
    private static final int CHILD_POSITION_THRESHOLD = 3;
    /**
     * Direction of the latest nested pre-scroll; onNestedFling reads it, so it reflects the scroll
     * just before the fling.
     */
    private boolean scrollingDown;

    public AppBarFlingBehavior() {
        super();
    }

    public AppBarFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                 @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        float localVelocityY = velocityY;
        // The velocity sign is forced to agree with scrollingDown: e.g. after dy = 12 a fling of
        // -800 becomes 800, and after dy = -12 a fling of 800 becomes -800.
        if (!scrollingDown && velocityY > 0 || scrollingDown && velocityY < 0) {
            localVelocityY = velocityY * -1;
        }
        View localTarget = target;
        if (target instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) target;
            if (localVelocityY < 0) {
                // The SwipeRefreshLayout's first child is checked in its place so a wrapped
                // RecyclerView is found.
                localTarget = swipeRefreshLayout.getChildAt(0);
            }
        }
        boolean localConsumed = consumed;
        if (localTarget instanceof RecyclerView && localVelocityY < 0) {
            RecyclerView recyclerView = (RecyclerView) localTarget;
            final int firstPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            // Example: a first child at adapter position 5 gives consumed true, at position 2
            // gives false; otherwise the caller's consumed flag is kept.
            localConsumed = firstPosition > CHILD_POSITION_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, localTarget, velocityX, localVelocityY, localConsumed);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
        scrollingDown = dy > 0;
    }
}
