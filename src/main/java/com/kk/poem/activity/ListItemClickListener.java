/*
 * Maps a tap in ArticlePraiseListActivity's praise list to a praiser and opens that user's
 * profile.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.net.netbean.RelatedUser;

/**
 * Tapping a praiser opens that user's page.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ArticlePraiseListActivity activity;

	ListItemClickListener(ArticlePraiseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions count the header views first. With one header, a tap at position 3 opens
		// praisers[2], and a tap on the header gives -1, which is ignored.
		int index = position - activity.praiseListView.getHeaderViewsCount();
		if (index >= 0 && index < activity.praisers.size()) {
			RelatedUser user = activity.praisers.get(index);
			activity.openUserProfile(user.getUserId(), user.getNickname(), user.getPortrait());
		}
	}
}
