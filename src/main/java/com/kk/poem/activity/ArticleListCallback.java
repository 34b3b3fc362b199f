/*
 * Merges one page of replies into BBSTopicDetailActivity's shared articles list and refreshes the
 * list view. When append is false the list is cleared first, as a reload. The page number decides
 * whether the adapter is set or only notified. Both list spinners are stopped on every path.
 */
package com.kk.poem.activity;

import android.view.View;

import com.android.volley.Response;
import com.kk.poem.net.netbean.ArticleListRet;

class ArticleListCallback implements Response.Listener<ArticleListRet> {

    final boolean append;
    final int page;
    final BBSTopicDetailActivity activity;
    
    ArticleListCallback(BBSTopicDetailActivity activity, boolean append, int page) {
        this.activity = activity;
        this.append = append;
        this.page = page;
    }
    
    @Override
    public void onResponse(ArticleListRet response) {
        if (!append) {
            activity.articles.clear();
        }
        // Only an empty first page counts as having no replies: the sort header and its line are
        // hidden and the no-data view is shown. An empty later page goes to the else branch and
        // still advances pageNo.
        if (page == 1 && response != null && (response.getData() == null || response.getData().isEmpty())) {
            // 没有回复
            activity.listView.completeRefresh();
            activity.listView.completeLoadMore();
            activity.headViews.orderLayout.setVisibility(View.GONE);
            activity.headViews.orderBottomLine.setVisibility(View.GONE);
            activity.showNoData();
        } else {
            if (response != null) {
                // pageNo advances on any non-null reply, even an empty one, and requestState.pages
                // records the page under its own number, e.g. page 3 puts 3 -> 3.
                activity.pageNo++;
                activity.requestState.pages.put(page, page);
                activity.headViews.orderLayout.setVisibility(View.VISIBLE);
                activity.headViews.orderBottomLine.setVisibility(View.VISIBLE);
                if (null != response.getData() && !response.getData().isEmpty()) {
                    activity.articles.addAll(response.getData());
                }
            }
            // Page 1 sets the adapter again so the list starts from the top; later pages only
            // notify the adapter that is already attached.
            if (page == 1) {
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            activity.listView.completeRefresh();
            activity.listView.completeLoadMore();
        }
    }

}
