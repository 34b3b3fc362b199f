/*
 * Adds a newly posted comment to the top of the article detail comment list, ignoring comments
 * that are null or lack an id. If the list view is not currently showing a CommentAdapter, the
 * activity's adapter is installed; otherwise the existing adapter is told to redraw.
 */
package com.kk.poem.activity;

import android.text.TextUtils;

import com.kk.poem.net.netbean.Comment;
import com.kk.poem.view.CommentDialog;

class PoemArticleDetailCommentAddedListener implements CommentDialog.CommentAddedListener {
	
	private final PoemArticleDetailActivity activity;
	
	PoemArticleDetailCommentAddedListener(PoemArticleDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 添加完评论后，在评论列表中新增一项
	 */
	public void onCommentAdded(Comment comment) {
		if (null != comment && !TextUtils.isEmpty(comment.getCommentId())) {
			// 加到全部评论前面
			activity.comments.addFirst(comment);
			if (!(activity.listView.getAdapter() instanceof PoemArticleDetailActivity.CommentAdapter)) {
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
