package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.ArticleListRet;

/**
 * One of the pages fetched on the way to the read position: pages gather in pendingArticles until
 * the target page (or a short page) has come, then the list is shown and scrolled to the sentence.
 */
class ArticleListPageResponseListener implements Response.Listener<ArticleListRet> {
	final BBSViewPoetryActivity activity;
	final int pageNo;
	final int targetPage;

	ArticleListPageResponseListener(BBSViewPoetryActivity activity, int pageNo, int targetPage) {
		this.activity = activity;
		this.pageNo = pageNo;
		this.targetPage = targetPage;
	}

	@Override
	public void onResponse(ArticleListRet response) {
		if (response == null || response.getStatus() != 200) {
			activity.refreshArticles();
			return;
		}
		boolean full = response.getData() != null && response.getData().size() >= PoetryArticleListListener.PAGE_SIZE;
		if (response.getData() != null) {
			activity.pendingArticles.addAll(response.getData());
		}
		if (full) {
			activity.articleStore.pages.put(pageNo, pageNo);
			activity.currentPage = pageNo + 1;
		}
		if (full && pageNo < targetPage) {
			activity.loadArticlePageForLog(pageNo + 1, targetPage);
			return;
		}
		activity.articles.clear();
		activity.addHeadItem();
		activity.articles.addAll(activity.pendingArticles);
		activity.pendingArticles.clear();
		activity.showPage(1);
		activity.handler.sendEmptyMessage(101);
	}
}
