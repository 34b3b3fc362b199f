package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.ArticleListRet;

import java.util.List;

/**
 * One page of a poetry collection's sentences: page 1 (update false) starts the list after the
 * cover item, later pages append. A full page (10) is kept as loaded and moves the next page on; a
 * shorter last page stays open, so "add new" can fetch it again with what was added since.
 */
class PoetryArticleListListener implements Response.Listener<ArticleListRet> {
	static final int PAGE_SIZE = 10;

	final BBSViewPoetryActivity activity;
	final boolean update;
	final int pageNo;

	PoetryArticleListListener(BBSViewPoetryActivity activity, boolean update, int pageNo) {
		this.activity = activity;
		this.update = update;
		this.pageNo = pageNo;
	}

	@Override
	public void onResponse(ArticleListRet response) {
		if (response == null || response.getStatus() != 200) {
			if (activity.articles.isEmpty()) {
				activity.showPage(3);
			}
			return;
		}
		List<Article> data = response.getData();
		if (pageNo == 1 && !update) {
			activity.articles.clear();
		}
		activity.addHeadItem();
		add(activity, data);
		if (data != null && data.size() >= PAGE_SIZE) {
			activity.articleStore.pages.put(pageNo, pageNo);
			activity.currentPage = pageNo + 1;
		}
		activity.showPage(1);
		activity.adapter.notifyDataSetChanged();
	}

	/** Appends the sentences the list does not hold yet, before the tail item if there is one. */
	static void add(BBSViewPoetryActivity activity, List<Article> data) {
		if (data == null) {
			return;
		}
		for (Article article : data) {
			boolean known = false;
			for (Article held : activity.articles) {
				if (article.getArticleId() != null && article.getArticleId().equals(held.getArticleId())) {
					known = true;
					break;
				}
			}
			if (known) {
				continue;
			}
			if (!activity.articles.isEmpty() && activity.articles.getLast().getGroupType() == 2) {
				activity.articles.add(activity.articles.size() - 1, article);
			} else {
				activity.articles.add(article);
			}
		}
	}
}
