/*
 * Fills the couplet editor from a tapped search result. The title goes to the title field, and the
 * two lines go to the content field, joined by a newline and passed through the activity's
 * line-break insertion. A null item leaves both fields unchanged.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.util.CoupletSearchHelper;

class CoupletItemClickListener implements AdapterView.OnItemClickListener {
	
	private final MakeCoupletContentActivity activity;
	
	CoupletItemClickListener(MakeCoupletContentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CoupletSearchHelper.CoupletItem coupletItem = (CoupletSearchHelper.CoupletItem) parent
				.getItemAtPosition(position);
		if (null != coupletItem) {
			activity.titleEdit.setText(coupletItem.title);
			String content = activity.insertLineBreaks(new StringBuilder(
					coupletItem.first).append("\n").append(
					coupletItem.second).toString());
			activity.contentEdit.setText(content);
		}
	}

}
