/*
 * Opens the detail page of a tapped article, first stamping it with the activity's poem id. Null
 * rows and rows of either group header type are ignored.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.net.netbean.PoemArticle;

class PoemArticleItemClickListener implements AdapterView.OnItemClickListener {
	
	private final PoemArticleActivity activity;
	
	PoemArticleItemClickListener(PoemArticleActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PoemArticle item = (PoemArticle) parent.getItemAtPosition(position);
		if (null != item && item.getGroupType() != activity.normalGroupType
				&& item.getGroupType() != activity.wonderGroupType) {
			item.setPoemId(activity.poemId);
			activity.openArticleDetail(item, false);
		}
	}
}
