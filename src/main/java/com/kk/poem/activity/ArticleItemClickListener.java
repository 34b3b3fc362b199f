/*
 * Handles taps on rows of the article list: it logs an analytics event, then asks the fragment to
 * open the detail screen for the tapped article.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import com.kk.poem.net.netbean.PoemArticle;

class ArticleItemClickListener implements AdapterView.OnItemClickListener{
    final PoemArticleListFragment fragment;

    ArticleItemClickListener(PoemArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.onEvent(fragment.getActivity().getApplicationContext(),
                "poem_article_comment_click");

        // getItemAtPosition reads the item through the list's adapter. A null item is skipped, so
        // no detail screen opens for it.
        PoemArticle article = (PoemArticle)parent.getItemAtPosition(position);
        if (article != null) {
            fragment.openDetail(article);
        }
    }
}
