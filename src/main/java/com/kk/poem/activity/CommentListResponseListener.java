package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.PoemArticleCommentRet;

/**
 * One page of comments: page 1 replaces the list (an empty one shows the no-comment view), later
 * pages append. A page of fewer than 10 ends the list.
 */
class CommentListResponseListener implements Response.Listener<PoemArticleCommentRet> {
	final BBSArticleDetailActivity activity;
	final boolean loadMore;
	final int page;

	CommentListResponseListener(BBSArticleDetailActivity activity, boolean loadMore, int page) {
		this.activity = activity;
		this.loadMore = loadMore;
		this.page = page;
	}

	@Override
	public void onResponse(PoemArticleCommentRet response) {
		activity.listView.completeRefresh();
		activity.listView.completeLoadMore();
		if (response == null || response.getStatus() != 200) {
			if (!loadMore && activity.comments.isEmpty()) {
				activity.showEmptyComments();
			}
			return;
		}
		if (!loadMore) {
			activity.comments.clear();
		}
		if (!response.isEmpty()) {
			activity.comments.addAll(response.getData());
		}
		if (activity.comments.isEmpty()) {
			activity.showEmptyComments();
			return;
		}
		if (page == 1 || activity.listView.getAdapter() == null) {
			activity.listView.setAdapter(activity.commentAdapter);
		} else {
			activity.commentAdapter.notifyDataSetChanged();
		}
		activity.listView.setIsEnd(response.isEmpty() || response.getData().size() < 10);
	}
}
