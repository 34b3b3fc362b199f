/*
 * On a reply tap, sends a user who is not logged in to the login screen. Otherwise it opens the
 * comment dialog with the comment author's nickname and the comment id being replied to.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.Comment;

class ReplyButtonClickListener implements View.OnClickListener{
    final PoemArticleDetailActivity.CommentAdapter holder;
    final Comment comment;

    ReplyButtonClickListener(PoemArticleDetailActivity.CommentAdapter holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (!holder.activity.userManager.isLogined()) {
            holder.activity.openLogin();
        } else {
            holder.activity.showCommentDialog(comment.getCreatedNickname(),
                    comment.getCommentId());
        }
    }
}
