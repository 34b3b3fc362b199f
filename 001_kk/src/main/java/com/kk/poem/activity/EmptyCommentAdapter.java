package com.kk.poem.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A one-row adapter showing "no comments yet".
 */
class EmptyCommentAdapter extends BaseAdapter {
	final BBSArticleDetailActivity activity;

	EmptyCommentAdapter(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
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

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return activity.emptyView;
	}
}
