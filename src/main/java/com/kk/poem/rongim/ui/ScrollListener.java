/*
 * Shows the overlay while the list moves and hides it once scrolling stops. On each scroll step it
 * finds the section of the first visible row through the activity's sectionIndexer and shows that
 * section's letter.
 */
package com.kk.poem.rongim.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * While the member list scrolls, the overlay shows the letter of the first visible member.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final GroupChatMemberActivity activity;

    ScrollListener(GroupChatMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.overlayView.setVisibility(scrollState == SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int section = activity.sectionIndexer.getSectionForPosition(firstVisibleItem);
        // A negative section leaves the previous letter on screen.
        if (section >= 0) {
            activity.overlayText.setText(String.valueOf(activity.sectionIndexer.getSectionLetter(section)));
        }
    }
}
