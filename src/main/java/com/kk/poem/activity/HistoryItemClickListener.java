/*
 * Handles taps on PoemsHistory's list. It publishes every listed poem id to DetailActivity and
 * starts DetailActivity on the tapped poem.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Opens the tapped poem of PoemsHistory; the whole list becomes the detail screen's
 * previous/next order.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final PoemsHistory activity;

	HistoryItemClickListener(PoemsHistory activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.poems == null || position >= activity.poems.size()) {
			return;
		}
		// A LinkedHashSet keeps the list order and drops a repeated poem id, which keeps its first
		// place.
		Set<Integer> ids = new LinkedHashSet<Integer>();
		for (int i = 0; i < activity.poems.size(); i++) {
			ids.add(activity.poems.get(i).id);
		}
		// This static field is shared. It is set before startActivity so the detail screen finds
		// it, and it replaces any earlier set.
		DetailActivity.poemIdHistory = ids;
		Intent intent = new Intent(activity, DetailActivity.class);
		intent.putExtra("_id", activity.poems.get(position).id);
		activity.startActivity(intent);
	}
}
