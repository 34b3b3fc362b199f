package com.kk.poem.activity;

import com.opensource.AndroidSwipeLayout.SwipeLayout;

/**
 * Keeps the activity's openSwipeLayout pointing at the row layout reported by these callbacks.
 */
class SwipeStateListener extends com.opensource.AndroidSwipeLayout.SimpleSwipeListener {

	final PoemReadListActivity.ReadListAdapter adapter;

	SwipeStateListener(PoemReadListActivity.ReadListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onOpen(SwipeLayout layout) {
        adapter.activity.openSwipeLayout = layout;
    }

	@Override
	public void onStartOpen(SwipeLayout layout) {
		// When a different layout is recorded, close() is called on it, and this layout becomes the
		// recorded one.
		if (adapter.activity.openSwipeLayout != null && !adapter.activity.openSwipeLayout.equals(layout)) {
			adapter.activity.openSwipeLayout.close();
			adapter.activity.openSwipeLayout = layout;
		}
    }
}
