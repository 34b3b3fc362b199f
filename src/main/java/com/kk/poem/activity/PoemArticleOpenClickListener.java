/*
 * Click listener bound to one article row. It opens that article's detail page with the flag true,
 * through the adapter's activity.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.PoemArticle;

class PoemArticleOpenClickListener implements View.OnClickListener {
	
	private final PoemArticleActivity.ArticleAdapter adapter;
	
	private final PoemArticle article;
	
	PoemArticleOpenClickListener(PoemArticleActivity.ArticleAdapter adapter, PoemArticle article) {
		super();
		this.adapter = adapter;
		this.article = article;
	}

	/** 打开全文 **/
	public void onClick(View v) {
		adapter.activity.openArticleDetail(article, true);
	}
}
