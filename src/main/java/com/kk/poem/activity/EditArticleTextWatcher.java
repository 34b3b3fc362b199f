/*
 * TextWatcher that copies the edited text into the activity's content field after each change. The
 * other two callbacks do nothing.
 */
package com.kk.poem.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the sentence text as it is typed.
 */
class EditArticleTextWatcher implements TextWatcher {
	final BBSCreatePoetryEditArticleActivity activity;

	EditArticleTextWatcher(BBSCreatePoetryEditArticleActivity activity) {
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
		// The text is trimmed, so whitespace-only input leaves content as an empty string.
		activity.content = s.toString().trim();
	}
}
