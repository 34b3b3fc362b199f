/*
 * Applies one page of article-list results to the fragment. Each request gets its own instance,
 * which carries the page it asked for and whether the results are appended.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.PoemArticleRet;

class ArticleListResponseListener implements Response.Listener<PoemArticleRet> {
    final PoemArticleListFragment fragment;
    final boolean refresh;
    final int page;

    ArticleListResponseListener(PoemArticleListFragment fragment, boolean refresh, int page) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onResponse(PoemArticleRet ret) {
        // Only status 200 is applied. Any other status leaves the articles, the page counter and
        // the refresh/load-more indicators as they are.
        if (ret.getStatus() == 200) {
            // refresh() passes false here, so a page-1 reload replaces the list; loadMore() passes
            // true, so its results are appended.
            if (!refresh) {
                fragment.articles.clear();
            }
            // Advances the counter that loadMore reads. For example, refresh sets page to 1, this
            // response makes it 2, and the next load-more asks for page 2.
            fragment.page++;
            fragment.sparseCounts.put(page, page);

            if (ret.getData() != null && !ret.getData().isEmpty()) {
                fragment.articles.addAll(ret.getData());
            }

            fragment.adapter.notifyDataSetChanged();
            fragment.listView.completeRefresh();
            fragment.listView.completeLoadMore();
        }
    }
}
