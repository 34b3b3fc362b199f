package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.ArticleListRet;

/**
 * "Add new" on one's own collection: the remaining pages are fetched up to the end, then the
 * writing item is added after the last sentence and the list scrolls to it.
 */
class ArticleListEndResponseListener implements Response.Listener<ArticleListRet> {
	final BBSViewPoetryActivity activity;
	final int pageNo;
	final boolean locate;

	ArticleListEndResponseListener(BBSViewPoetryActivity activity, int pageNo, boolean locate) {
		this.activity = activity;
		this.pageNo = pageNo;
		this.locate = locate;
	}

	@Override
	public void onResponse(ArticleListRet response) {
		if (response != null && response.getStatus() == 200) {
			activity.addHeadItem();
			PoetryArticleListListener.add(activity, response.getData());
			if (response.getData() != null && response.getData().size() >= PoetryArticleListListener.PAGE_SIZE) {
				activity.articleStore.pages.put(pageNo, pageNo);
				activity.currentPage = pageNo + 1;
				activity.loadArticlePageToEnd(activity.currentPage, locate);
				return;
			}
		}
		activity.addTailItem();
		activity.showPage(1);
		if (locate) {
			activity.scrollToLast();
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
