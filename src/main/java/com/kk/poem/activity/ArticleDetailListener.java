/*
 * Forwards the article menu popup's two actions to the detail activity: the primary one opens the
 * topic, the secondary one reports the article.
 */
package com.kk.poem.activity;

import com.kk.poem.view.ArticleMenuPopup;

class ArticleDetailListener implements ArticleMenuPopup.ArticleDetailActions {
	final BBSArticleDetailActivity activity;

	ArticleDetailListener(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrimaryAction() {
		activity.openTopic();
	}

	@Override
	public void onSecondaryAction() {
		activity.reportArticle();
	}
}
