/*
 * Maps the more-menu footer actions for an article. Reload opens the detail page of the article's
 * poem, and cancel reports the article.
 */
package com.kk.poem.activity;

import com.kk.poem.view.MoreMenuPopup;

class PoemArticleDetailMoreMenuListener implements MoreMenuPopup.FooterActionListener {

	private final PoemArticleDetailActivity activity;

	PoemArticleDetailMoreMenuListener(PoemArticleDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onReload() {
		activity.openPoemDetail(activity.article.getPoemId());
	}

	public void onCancel() {
		activity.reportArticle();
	}
}
