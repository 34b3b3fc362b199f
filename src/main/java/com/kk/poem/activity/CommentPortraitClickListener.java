/*
 * Opens the page of a comment's author, passing that comment's user id, nickname and portrait to
 * the article screen.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.Comment;

/**
 * A commenter's portrait opens that user's page.
 */
class CommentPortraitClickListener implements View.OnClickListener {
	final BBSArticleDetailActivity.CommentAdapter adapter;
	final Comment comment;

	CommentPortraitClickListener(BBSArticleDetailActivity.CommentAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// Only a view whose context is the article screen acts; with any other context the tap
		// does nothing.
		if (v.getContext() instanceof BBSArticleDetailActivity) {
			((BBSArticleDetailActivity) v.getContext()).openUserInfo(comment.getCreatedUserId(),
					comment.getCreatedNickname(), comment.getCreatedPortrait());
		}
	}
}
