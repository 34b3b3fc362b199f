/*
 * Toggles the praise on one article row. The activity's praise presenter is created on first use
 * and shared by all rows, and the activity is set as its listener on each click. A praise status
 * of 1 sends -1, any other status sends 1, and the row position is passed along with it.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.presenter.PraisePresenterImpl;

class PoemArticlePraiseClickListener implements View.OnClickListener {
	
	private final PoemArticleActivity.ArticleAdapter adapter;
	private final PoemArticle article;
	private final int position;

	PoemArticlePraiseClickListener(PoemArticleActivity.ArticleAdapter adapter,
			PoemArticle article, int position) {
		super();
		this.adapter = adapter;
		this.article = article;
		this.position = position;
	}

	/**
	 * 点赞或取消点赞
	 */
	public void onClick(View v) {
		if (null == adapter.activity.callback) {
			adapter.activity.callback = new PraisePresenterImpl(adapter.activity
					.getApplicationContext());
		}
		adapter.activity.callback.setListener(adapter.activity);

		if (article.getPraiseStatus() == 1) {
			adapter.activity.callback.praise(article.getArticleId(), -1,
					position);
		} else {
			adapter.activity.callback.praise(article.getArticleId(), 1,
					position);
		}
	}
}
