/*
 * Keeps the search result list current. Loaded, changed and cleared events from the data source
 * each call notifyDataSetChanged on the activity's result adapter, once that adapter exists.
 */
package com.kk.poem.activity;

import com.kk.poem.presenter.DataChangeListener;

class SearchDataListener implements DataChangeListener {

	final PoemSearchActivity activity;

	SearchDataListener(PoemSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDataLoaded() {
		if(activity.resultAdapter != null)
			activity.resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDataChanged() {
		if(activity.resultAdapter != null)
			activity.resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDataCleared() {
		if(activity.resultAdapter != null)
			activity.resultAdapter.notifyDataSetChanged();
	}

}
