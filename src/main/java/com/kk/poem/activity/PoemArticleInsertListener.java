/*
 * Inserts a newly posted article right after the wonderGroupType header in the article list, then
 * shows or redraws the list. This happens only when the sort order is 2 and the article has a
 * non-empty id.
 */
package com.kk.poem.activity;

import android.text.TextUtils;

import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.view.ArticleInsertPanel;

class PoemArticleInsertListener implements ArticleInsertPanel.ArticleAddedListener {
	
	private final PoemArticleActivity activity;

	PoemArticleInsertListener(PoemArticleActivity activity) {
		super();
		this.activity = activity;
	}

	public void onArticleAdded(PoemArticle article) {
		if (null != article && !TextUtils.isEmpty(article.getArticleId())
				&& activity.sortOrder == 2) {
			// 加到全部话题后面
			int wonderGroupIndex = -1;
			int size = activity.articleItems.size();
			// The loop has no break, so the last matching header wins. For example, [hot header,
			// a, wonder header, b] gives index 2, and the article goes to index 3, before b. With
			// no such header, nothing is added.
			for (int i = 0; i < size; i++) {
				PoemArticle itemNow = (PoemArticle) activity.articleItems.get(i);
				if (itemNow.getGroupType() == activity.wonderGroupType) {
					wonderGroupIndex = i;
				}
			}
			if (wonderGroupIndex >= 0 && wonderGroupIndex < size) {
				activity.articleItems.add(wonderGroupIndex + 1, article);
				if (!(activity.listView.getAdapter() instanceof PoemArticleActivity.ArticleAdapter)) {
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
