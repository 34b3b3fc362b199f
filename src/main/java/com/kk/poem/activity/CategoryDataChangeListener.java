/*
 * Keeps the category detail list in step with its data. Each of the three callbacks (change, load
 * and clear) asks the activity's adapter to redraw, and does nothing while that adapter is null.
 */
package com.kk.poem.activity;

import com.kk.poem.presenter.DataChangeListener;

class CategoryDataChangeListener implements DataChangeListener {
	final CategoryDetailActivity activity;

	CategoryDataChangeListener(CategoryDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onDataChanged() {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	public void onDataLoaded() {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	public void onDataCleared() {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
