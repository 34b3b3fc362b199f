package com.kk.poem.activity;

import android.view.View;

/**
 * A tap on a sentence goes to the adapter's item listener with the sentence's current position.
 */
class PoetryDetailClickListener implements View.OnClickListener {
	final BBSViewPoetryActivity.PoetryAdapter adapter;
	final BBSViewPoetryActivity.DetailHolder holder;

	PoetryDetailClickListener(BBSViewPoetryActivity.PoetryAdapter adapter, BBSViewPoetryActivity.DetailHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(v, holder.getLayoutPosition());
		}
	}
}
