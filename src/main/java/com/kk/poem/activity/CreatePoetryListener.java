package com.kk.poem.activity;

import com.kk.poem.net.netbean.Article;
import com.kk.poem.view.CreatePoetryDialog;

/**
 * A sentence written in the viewer's dialog joins the end of the collection, before the writing
 * item, and the list scrolls to it.
 */
class CreatePoetryListener implements CreatePoetryDialog.OnPublishListener {
	final BBSViewPoetryActivity activity;

	CreatePoetryListener(BBSViewPoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPublished(Article article) {
		activity.addHeadItem();
		if (article != null) {
			PoetryArticleListListener.add(activity, java.util.Collections.singletonList(article));
		}
		activity.addTailItem();
		activity.scrollToLast();
	}
}
