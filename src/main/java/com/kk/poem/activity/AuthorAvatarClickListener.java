/*
 * On click, opens the user-info screen for the author of the bound comment. It passes the comment
 * creator's id and nickname to the detail activity reached through the comment adapter.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.Comment;

class AuthorAvatarClickListener implements View.OnClickListener {
    final PoemArticleDetailActivity.CommentAdapter holder;
    final Comment comment;

    AuthorAvatarClickListener(PoemArticleDetailActivity.CommentAdapter holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        holder.activity.openUserInfo(comment.getCreatedUserId(), comment.getCreatedNickname());
    }
}
