package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.TopicListRet;

/**
 * One page of the group's topics: a refresh replaces the list, a load-more appends. A page with
 * topics is remembered and moves pageNo on; an empty page ends the list.
 */
class TopicsSuccessListener implements Response.Listener<TopicListRet> {
    final BBSViewGroupActivity activity;
    final boolean extendList;
    final int pageNo;

    TopicsSuccessListener(BBSViewGroupActivity activity, boolean extendList, int pageNo) {
        this.activity = activity;
        this.extendList = extendList;
        this.pageNo = pageNo;
    }

    @Override
    public void onResponse(TopicListRet response) {
        if (extendList) {
            activity.listView.completeLoadMore();
        } else {
            activity.topics.clear();
            activity.listView.completeRefresh();
        }
        if (response != null && !response.isEmpty()) {
            activity.requestHelper.pages.put(pageNo, response.getData().size());
            activity.topics.addAll(response.getData());
            activity.pageNo = pageNo + 1;
        } else if (extendList) {
            activity.listView.setIsEnd(true);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
