package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.Article;

/**
 * Long press on a reply: the signed-in author is asked whether to delete it, anyone else gets the
 * copy menu.
 */
class ArticleLongClickListener implements View.OnLongClickListener {
	final BBSTopicDetailActivity.ArticleAdapter adapter;
	final int position;

	ArticleLongClickListener(BBSTopicDetailActivity.ArticleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		if (!(v.getContext() instanceof BBSTopicDetailActivity) || position >= adapter.getCount()) {
			return false;
		}
		BBSTopicDetailActivity activity = (BBSTopicDetailActivity) v.getContext();
		Article article = adapter.getArticle(position);
		if (activity.currentUserId != null && activity.currentUserId.equals(article.getCreatedUserId())) {
			activity.deleteArticle(position, article.getArticleId());
		} else {
			activity.showArticleMenu(position, v);
		}
		return true;
	}
}
