/*
 * Toggles whether one poem is collected when its favorite control is clicked, reaching the
 * activity's collect manager through the adapter that made the listener.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.dictionary.PoemQuery;

class CategoryFavoriteToggleListener implements android.view.View.OnClickListener {
	
	private final CategoryDetailActivity.PoemAdapter adapter;
	/**
	 * Each listener is bound to a single poem, whose id keys both the check and the update.
	 */
	private final PoemQuery.Poem item;
	
	CategoryFavoriteToggleListener(CategoryDetailActivity.PoemAdapter adapter, PoemQuery.Poem item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * Adds the poem to the collection with 1 when absent, and removes it with -1 otherwise.
	 */
	public void onClick(View v) {
		if (!adapter.activity.collectManager.isRead(item.id)) {
			adapter.activity.collectManager.updateReadState(item.id, 1);
		} else {
			adapter.activity.collectManager.updateReadState(item.id, -1);
		}
	}
}
