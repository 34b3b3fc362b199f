/*
 * Builds the publish URL for a comment from the article id, the id of the comment being answered
 * and the text. It hands the parsed Comment to an optional listener.
 */
package com.kk.poem.view;

import android.content.Context;
import android.text.TextUtils;

import com.kk.poem.R;
import com.kk.poem.net.netbean.Comment;
import com.kk.poem.util.UrlBuilder;

/**
 * Writes a comment on an article, or a reply to one of its comments (comment/add.do).
 */
public class CommentDialog extends PublishTextDialog<Comment> {

    public interface CommentAddedListener {
        void onCommentAdded(Comment comment);
    }

    private final String articleId;
    private String commentId = "";
    private CommentAddedListener listener;

    public CommentDialog(Context context, String articleId) {
        super(context, Comment.class, R.string.add_my_poem_article_comment);
        this.articleId = articleId;
    }

    /** Shows whom the comment answers. */
    public void setPresetName(String nickname) {
        views.dialogArticleEditText.setHint(context.getString(R.string.reply_comment, nickname));
    }

    /** The comment being replied to. */
    public void setPresetComment(String commentId) {
        // Null or empty ids are stored as the empty string, the same value the field starts with
        // and returns to after a publish.
        this.commentId = TextUtils.isEmpty(commentId) ? "" : commentId;
    }

    public void setListener(CommentAddedListener listener) {
        this.listener = listener;
    }

    @Override
    String publishUrl(String text) {
        String url = UrlBuilder.addParam("http://bbs.example/api/comment/add.do", "articleId", articleId);
        url = UrlBuilder.addParam(url, "commentId", commentId);
        return UrlBuilder.addParam(url, "content", text);
    }

    @Override
    void onPublished(Comment comment) {
        // The reply target is cleared after each publish, so the next comment goes out without a
        // comment id unless setPresetComment is called again. The hint set by setPresetName is not
        // reset.
        commentId = "";
        if (listener != null) {
            listener.onCommentAdded(comment);
        }
    }
}
