package com.kk.poem.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the activity's query in step with the search box. New non-blank text runs the fast match;
 * a cleared box shows the search history. Text equal to the stored query (set by code before
 * setText) starts nothing.
 */
class SearchTextWatcher implements TextWatcher {

	final PoemSearchActivity activity;

	SearchTextWatcher(PoemSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		if (text.equals(activity.query)) {
			return;
		}
		activity.query = text;
		if (TextUtils.isEmpty(text)) {
			activity.startLoadHistory();
		} else {
			activity.startFastMatch();
		}
	}
}
