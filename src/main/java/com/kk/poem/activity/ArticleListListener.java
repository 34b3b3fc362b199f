package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.ArticleListRet;

/**
 * The editor fetches every page of its collection: pages gather in pendingArticles, and after the
 * last (short) page the list shows them between the cover and the writing item.
 */
class ArticleListListener implements Response.Listener<ArticleListRet> {
	final BBSCreatePoetryActivity activity;

	ArticleListListener(BBSCreatePoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ArticleListRet response) {
		if (response == null || response.getStatus() != 200) {
			activity.showToast(com.kk.poem.R.string.loading_failed);
			return;
		}
		if (activity.pageNo == 1) {
			activity.pendingArticles.clear();
		}
		if (response.getData() != null) {
			activity.pendingArticles.addAll(response.getData());
		}
		if (response.getData() != null && response.getData().size() >= 10) {
			activity.pageNo++;
			activity.fetchArticles(activity.pageNo);
			return;
		}
		activity.articles.clear();
		activity.articles.addAll(activity.pendingArticles);
		activity.pendingArticles.clear();
		activity.addHeadAndTailItems();
	}
}
