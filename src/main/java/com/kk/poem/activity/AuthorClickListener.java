/*
 * On click, shows the profile of the bound comment's creator. The creator's user id and nickname
 * go to the detail activity that the comment adapter exposes.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.Comment;

class AuthorClickListener implements View.OnClickListener {
    final PoemArticleDetailActivity.CommentAdapter holder;
    final Comment comment;

    AuthorClickListener(PoemArticleDetailActivity.CommentAdapter holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        holder.activity.openUserInfo(comment.getCreatedUserId(), comment.getCreatedNickname());
    }
}
