package com.kk.poem.activity;

import android.view.View;

/**
 * Download button of a font row: the rows are inflated with the activity as their context.
 */
class FontItemButtonClickListener implements View.OnClickListener {
	private final int position;

	FontItemButtonClickListener(FontSettingActivity.FontListAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((FontSettingActivity) v.getContext()).onFontButtonClick(position);
	}
}
