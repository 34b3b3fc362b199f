package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.ConvertBasicBean;

/**
 * The article as the server has it now: replaces what the page was opened with and redraws the
 * header. An article that is gone closes the page.
 */
class ArticleResponseListener implements Response.Listener<ConvertBasicBean<Article>> {
	final BBSArticleDetailActivity activity;

	ArticleResponseListener(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ConvertBasicBean<Article> response) {
		if (response == null) {
			return;
		}
		if (response.success() && response.getData() != null) {
			activity.article = response.getData();
			activity.bindHeader();
		} else if (response.getStatus() == -552 || response.getStatus() == -404) {
			activity.showToast(R.string.bbs_article_not_exists);
			activity.finish();
		}
	}
}
