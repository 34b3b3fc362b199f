/*
 * Fills the search box from a tapped hot-word tag. The word at the tag's position is trimmed and
 * converted. The converted text becomes the query and the input text, with the cursor at its end.
 * Fast matching then runs and the keyboard is hidden.
 */
package com.kk.poem.activity;

import android.text.TextUtils;
import android.view.View;

import analytics.Analytics;
import com.opensource.FlowLayout.FlowLayout;
import com.opensource.FlowLayout.TagFlowLayout;

class HotAuthorTagClickListener implements TagFlowLayout.OnTagClickListener {

	final PoemSearchActivity activity;

	HotAuthorTagClickListener(PoemSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTagClick(View view, int position, FlowLayout parent) {
		if (!TextUtils.isEmpty(activity.hotWords[position])) {
			String keyword = activity.hotWords[position].trim();
			String fonttype = activity.converter.convert(keyword);
			activity.query = fonttype;
			activity.searchInput.setText(fonttype);
			activity.searchInput.setSelection(fonttype.length());
			activity.updateFastMatch(fonttype);
			activity.toggleKeyboard(false);
			Analytics.onEvent(activity.getApplicationContext(), "search_hot_author_click");
			return true;
		}
		// An empty word leaves the input untouched and reports the tap as unhandled.
		return false;
	}

}
