/*
 * Toggles the praise state of a row's article. It logs an analytics event, creates the fragment's
 * shared PraisePresenterImpl on first use and points its listener at the fragment. It then sends
 * the article id, the direction and the row position. The outcome comes back to the fragment
 * through onPraiseResult or onPraiseFailed.
 */
package com.kk.poem.activity;

import android.view.View;

import analytics.Analytics;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.presenter.PraisePresenterImpl;

class PraiseClickListener implements View.OnClickListener {
    final PoemArticleListFragment.ArticleAdapter holder;
    final PoemArticle article;
    final int position;

    PraiseClickListener(PoemArticleListFragment.ArticleAdapter holder,
                        PoemArticle article, int position) {
        this.holder = holder;
        this.article = article;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Analytics.onEvent(holder.fragment.getActivity().getApplicationContext(),
                "poem_article_praise_click");

        // The presenter is kept on the fragment, so every row reuses the one created by the first
        // tap.
        if (holder.fragment.praiseManager == null) {
            holder.fragment.praiseManager = new PraisePresenterImpl(
                    holder.fragment.getActivity());
        }
        holder.fragment.praiseManager.setListener(holder.fragment);
        // already praised: undo it (-1), otherwise praise (1)
        if (article.getPraiseStatus() == 1) {
            // The row position travels with the request so that updatePraise can find the article
            // in the list when the result returns.
            holder.fragment.praiseManager.praise(article.getArticleId(),
                    -1, position);
        } else {
            holder.fragment.praiseManager.praise(article.getArticleId(),
                    1, position);
        }
    }
}
