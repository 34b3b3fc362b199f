/*
 * Refreshes the read list when its data source reports loading, changing or clearing. Each
 * callback only notifies the activity's list adapter, and skips it while it is still null.
 */
package com.kk.poem.activity;

import com.kk.poem.presenter.DataChangeListener;

class ReadListDataListener implements DataChangeListener {

	final PoemReadListActivity activity;

	ReadListDataListener(PoemReadListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDataLoaded() {
		if(activity.listAdapter != null)
			activity.listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDataChanged() {
		if(activity.listAdapter != null)
			activity.listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDataCleared() {
		if(activity.listAdapter != null)
			activity.listAdapter.notifyDataSetChanged();
	}

}
