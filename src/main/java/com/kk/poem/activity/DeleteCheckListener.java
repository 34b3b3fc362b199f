package com.kk.poem.activity;

import android.widget.CompoundButton;

/**
 * The delete check box of PoemsHistoryActivity switches both pages in or out of delete mode.
 */
class DeleteCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PoemsHistoryActivity activity;

	DeleteCheckListener(PoemsHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		for (PoemsHistoryActivity.DeleteModeListener fragment : activity.fragments) {
			if (fragment != null) {
				fragment.onModeChanged(isChecked);
			}
		}
	}
}
