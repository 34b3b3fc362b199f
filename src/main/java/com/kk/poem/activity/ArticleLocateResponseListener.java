package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.ConvertBasicBean;

/**
 * The page that holds the sentence last read: pages 1 up to it are fetched in turn, then the list
 * scrolls to that sentence. A sentence that is gone starts from page 1.
 */
class ArticleLocateResponseListener implements Response.Listener<ConvertBasicBean<Integer>> {
	final BBSViewPoetryActivity activity;

	ArticleLocateResponseListener(BBSViewPoetryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ConvertBasicBean<Integer> response) {
		if (response != null && response.success() && response.getData() != null && response.getData() > 0) {
			activity.articleStore.pages.clear();
			activity.pendingArticles.clear();
			activity.loadArticlePageForLog(1, response.getData());
		} else {
			activity.refreshArticles();
		}
	}
}
