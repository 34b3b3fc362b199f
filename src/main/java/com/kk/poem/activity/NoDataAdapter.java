/*
 * A list adapter that always reports a single row, and that row is the view it was given.
 */
package com.kk.poem.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A one-row adapter whose row is the page's "nothing here yet" view.
 */
public class NoDataAdapter extends BaseAdapter {
	final View noDataView;

	public NoDataAdapter(View noDataView) {
		this.noDataView = noDataView;
	}

	@Override
	public int getCount() {
		// The list always has one row, even when it has no data.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The row is disabled, so it can't be clicked or selected.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns the same view on every call and ignores convertView.
		return noDataView;
	}
}
