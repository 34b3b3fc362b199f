/*
 * Opens the poem that an article refers to when the view it is attached to is tapped. It reaches
 * the fragment through the adapter, and the article is bound when the row is drawn.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.PoemArticle;

class ArticlePoemNameClickListener implements View.OnClickListener {
    final PoemArticleListFragment.ArticleAdapter holder;
    final PoemArticle article;

    ArticlePoemNameClickListener(PoemArticleListFragment.ArticleAdapter holder,
                                 PoemArticle article) {
        this.holder = holder;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        // openPoem ignores ids of zero or less, so a tap on an article without a poem does
        // nothing.
        holder.fragment.openPoem(article.getPoemId());
    }
}
