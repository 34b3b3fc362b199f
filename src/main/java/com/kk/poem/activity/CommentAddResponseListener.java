package com.kk.poem.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.BasicResp;

/**
 * The server's answer to a new comment: on success the input clears, the comment count goes up and
 * the comments load again from page 1; -597 asks for sign-in.
 */
class CommentAddResponseListener implements Response.Listener<BasicResp> {
	final BBSArticleDetailActivity activity;

	CommentAddResponseListener(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BasicResp response) {
		int status = response == null ? 0 : response.getStatus();
		if (status == 200) {
			activity.showToast(R.string.comment_success);
			activity.replyEdit.setText("");
			activity.replyEdit.setHint(R.string.bbs_input_comment_hint);
			activity.replyCommentId = "";
			activity.article.setComment(activity.article.getComment() + 1);
			activity.headerHolder.commentCount.setText(String.valueOf(activity.article.getComment()));
			activity.refreshComments();
		} else if (status == -597) {
			activity.openLogin();
		} else if (status == -549) {
			activity.showToast(R.string.comment_fail_duplicate);
		} else if (status == -530) {
			activity.showToast(R.string.comment_content_length_limit);
		} else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
			activity.showToast(response.getMessage());
		} else {
			activity.showToast(R.string.comment_fail_2);
		}
	}
}
