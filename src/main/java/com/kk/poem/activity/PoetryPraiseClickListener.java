package com.kk.poem.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.poem.net.netbean.Article;
import com.kk.poem.presenter.PraiseListener;
import com.kk.poem.presenter.PraisePresenterImpl;

/**
 * The praise count of a sentence in the poetry viewer or editor: praises it, or takes the praise
 * back when the user already gave one. The result comes back to the screen with the position.
 */
class PoetryPraiseClickListener implements View.OnClickListener {
	final BaseActivity activity;
	final RecyclerView.ViewHolder holder;
	final Article article;

	PoetryPraiseClickListener(BaseActivity activity, RecyclerView.ViewHolder holder, Article article) {
		this.activity = activity;
		this.holder = holder;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		PraisePresenterImpl presenter = new PraisePresenterImpl(activity);
		presenter.setListener((PraiseListener) activity);
		presenter.praise(article.getArticleId(), article.getPraiseStatus() == 1 ? -1 : 1, holder.getLayoutPosition());
	}
}
