/*
 * Sets the detail screen's read-list button icon once data is loaded. It shows the plain icon
 * while the poem is not marked read, and the added icon once it is. The change and clear callbacks
 * do nothing.
 */
package com.kk.poem.activity;

import com.kk.poem.R;
import com.kk.poem.presenter.DataChangeListener;

class ReadlistChangeListener implements DataChangeListener {
	
	private final DetailActivity activity;
	
	ReadlistChangeListener(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDataLoaded() {
		if (!activity.favoriteManager.isRead(activity.poemId)) {
			activity.readlistButton.setImageResource(R.drawable.detail_bar_readlist_slt);
		} else {
			activity.readlistButton.setImageResource(R.drawable.detail_bar_readlist_added_slt);
		}
	}

	@Override
	public void onDataChanged() {
	}

	@Override
	public void onDataCleared() {
	}
}
