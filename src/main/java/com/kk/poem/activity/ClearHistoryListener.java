/*
 * Confirms the clear-history dialog on the search screen. It wipes stored history and the
 * in-memory list, empties the adapter, returns the flipper to its first child, and closes the
 * dialog.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.provider.SearchHistory;
import com.kk.poem.view.CustomAlertDialog;

class ClearHistoryListener implements View.OnClickListener {

	final PoemSearchActivity activity;
	final CustomAlertDialog dialog;

	ClearHistoryListener(PoemSearchActivity activity, CustomAlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		//清除历史
		if (SearchHistory.clear(activity) && activity.history != null) {
			activity.history.clear();
		}
		if (activity.historyAdapter != null) {
			activity.historyAdapter.clearItems();
			activity.historyAdapter.notifyDataSetChanged();
		}
		activity.viewFlipper.setDisplayedChild(0);
		dialog.dismiss();
	}

}
