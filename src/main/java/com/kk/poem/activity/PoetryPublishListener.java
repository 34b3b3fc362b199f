package com.kk.poem.activity;

import com.kk.poem.net.netbean.Article;
import com.kk.poem.view.CreatePoetryDialog;

/**
 * A sentence written in the editor's dialog goes before the writing item, and the list scrolls to
 * the end.
 */
class PoetryPublishListener implements CreatePoetryDialog.OnPublishListener {
	final BBSCreatePoetryActivity activity;

	PoetryPublishListener(BBSCreatePoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPublished(Article article) {
		if (article != null) {
			int tail = activity.articles.size();
			if (tail > 0 && activity.articles.getLast().getGroupType() == 2) {
				tail--;
			}
			activity.articles.add(tail, article);
		}
		activity.scrollToTail();
	}
}
