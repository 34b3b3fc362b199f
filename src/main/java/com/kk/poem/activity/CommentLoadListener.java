/*
 * Applies one page of comments to PoemArticleDetailActivity. An empty or missing page 1 ends the
 * indicators and shows the no-data state. Any other successful page advances pageNo, records the
 * page in the comment cache, appends the data and then ends the refresh and load-more indicators.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.PoemArticleCommentRet;

class CommentLoadListener implements Response.Listener<PoemArticleCommentRet> {
    final PoemArticleDetailActivity activity;
    final boolean refresh;
    final int page;

    CommentLoadListener(PoemArticleDetailActivity activity, boolean refresh, int page) {
        this.activity = activity;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onResponse(PoemArticleCommentRet ret) {
        // Only status 200 is handled; other statuses leave the comments and the indicators
        // untouched.
        if (ret.getStatus() == 200) {
            // false means the existing comments are replaced rather than added to.
            if (!refresh) {
                activity.comments.clear();
            }

            // Only page 1 can trigger the no-data state. An empty later page still advances pageNo
            // and simply ends the indicators.
            if (page == 1 && (ret.getData() == null ||
                                      ret.getData().isEmpty())) {
                activity.listView.completeRefresh();
                activity.listView.completeLoadMore();
                activity.showNoData();
            } else {
                activity.pageNo ++;
                activity.commentCache.pages.put(page, page);

                if (ret.getData() != null && !ret.getData().isEmpty()) {
                    activity.comments.addAll(ret.getData());
                }

                // Page 1 sets the adapter on the list again, while later pages only notify it of
                // the new rows.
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
}
