package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.provider.SearchHistory;
import com.kk.poem.view.dialog.ConfirmDialog;

/**
 * OK button of the clear-history prompt: deletes the stored search history, empties the list and
 * shows the (now empty) history view.
 */
class ClearHistoryConfirmListener implements View.OnClickListener {

	final SearchActivity activity;
	final ConfirmDialog dialog;

	ClearHistoryConfirmListener(SearchActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.clear(activity);
		activity.historyList.clear();
		activity.historyAdapter.clear();
		activity.historyAdapter.notifyDataSetChanged();
		activity.switchView(SearchActivity.MODE_HISTORY);
		dialog.dismiss();
	}
}
