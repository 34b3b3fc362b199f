package com.kk.poem.activity;

import com.opensource.AndroidSwipeLayout.SwipeLayout;

/**
 * Keeps the activity's openSwipeLayout pointing at the row layout reported by these callbacks.
 */
class SwipeStateListener extends com.opensource.AndroidSwipeLayout.a_2 {

	final PoemReadListActivity.ReadListAdapter adapter;

	SwipeStateListener(PoemReadListActivity.ReadListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void a(SwipeLayout layout) {
        adapter.activity.openSwipeLayout = layout;
    }

	@Override
	public void b(SwipeLayout layout) {
		// When a different layout is recorded, v() is called on it, and this layout becomes the
		// recorded one.
		if (adapter.activity.openSwipeLayout != null && !adapter.activity.openSwipeLayout.equals(layout)) {
			adapter.activity.openSwipeLayout.v();
			adapter.activity.openSwipeLayout = layout;
		}
    }
}
