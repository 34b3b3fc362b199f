package com.kk.poem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.R;
import com.kk.poem.net.netbean.Comment;

/**
 * Tapping a comment starts a reply to it: the input shows whom it answers and the keyboard opens.
 */
class ItemClickListener2 implements AdapterView.OnItemClickListener {
	final BBSArticleDetailActivity activity;

	ItemClickListener2(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - activity.listView.getHeaderViewsCount();
		if (index < 0 || index >= activity.comments.size()) {
			return;
		}
		Comment comment = activity.comments.get(index);
		activity.replyCommentId = comment.getCommentId();
		activity.replyEdit.setHint(activity.getString(R.string.reply_comment, comment.getCreatedNickname()));
		activity.showKeyboard();
	}
}
