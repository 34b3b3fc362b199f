package com.kk.poem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.net.netbean.Comment;

class PoemArticleDetailCommentClickListener implements AdapterView.OnItemClickListener {
	
	private final PoemArticleDetailActivity activity;
	
	PoemArticleDetailCommentClickListener(PoemArticleDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Null items are ignored. A comment row opens its author's info by user id and nickname.
		Comment comment = (Comment) parent.getItemAtPosition(position);
		if(null != comment) {
			activity.openUserInfo(comment.getCreatedUserId(), comment.getCreatedNickname());
		}
	}
}
