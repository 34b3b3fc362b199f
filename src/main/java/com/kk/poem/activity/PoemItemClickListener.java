package com.kk.poem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.dictionary.PairQuery.PoemItem;

/**
 * Copies the tapped poem into the poster editors: its title, and its summary with a line break
 * after each phrase.
 */
class PoemItemClickListener implements AdapterView.OnItemClickListener {

	private final MakePoemContentActivity activity;

	PoemItemClickListener(MakePoemContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PoemItem poem = (PoemItem) parent.getItemAtPosition(position);
		if (poem != null) {
			activity.titleEdit.setText(poem.title);
			activity.contentEdit.setText(activity.insertLineBreaks(poem.summary == null ? "" : poem.summary));
		}
	}
}
