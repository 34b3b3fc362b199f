/*
 * When an article-list request fails, stops both the pull-to-refresh and the load-more indicators
 * so neither stays active; the article list and page counter are left unchanged.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ArticleListErrorListener implements Response.ErrorListener {
    final PoemArticleListFragment fragment;

    ArticleListErrorListener(PoemArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.listView.completeRefresh();
        fragment.listView.completeLoadMore();
    }
}
