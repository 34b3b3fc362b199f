/*
 * Binds the article_list_item layout, a LinearLayout root with ten child views: a RelativeLayout,
 * three ImageButtons, an ImageView and five TextViews, each held in a final public field. The
 * inflate overloads create the tree from the layout resource and pass its root to bind. The
 * constructor is private and only bind calls it, so every instance has passed the check that all
 * ten ids resolve. getRoot returns the same LinearLayout that bind received.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * Callers read and update the row's views through these fields. A field never changes after
 * construction, so a binding stays tied to the tree it was built from.
 */
public final class ArticleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commentBg;

  @NonNull
  public final ImageButton commentButton;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageButton praiseButton;

  @NonNull
  public final TextView praiseCount;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TextView viewCount;

  private ArticleListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commentBg, @NonNull ImageButton commentButton,
      @NonNull TextView commentCount, @NonNull TextView content, @NonNull ImageButton deleteButton,
      @NonNull ImageView image, @NonNull ImageButton praiseButton, @NonNull TextView praiseCount,
      @NonNull TextView topicTitle, @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.commentBg = commentBg;
    this.commentButton = commentButton;
    this.commentCount = commentCount;
    this.content = content;
    this.deleteButton = deleteButton;
    this.image = image;
    this.praiseButton = praiseButton;
    this.praiseCount = praiseCount;
    this.topicTitle = topicTitle;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.article_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in field order, and the first null one ends the block. For example, if both
    // bbs_article_item_content and bbs_article_item_img are absent, content is checked first, so
    // its id is the one named in the exception.
    missingId: {
      id = R.id.bbs_article_item_comment_bg;
      RelativeLayout commentBg = ViewBindings.findChildViewById(rootView, id);
      if (commentBg == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_comment_btn;
      ImageButton commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_delete_btn;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_praise_btn;
      ImageButton praiseButton = ViewBindings.findChildViewById(rootView, id);
      if (praiseButton == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_praise_count;
      TextView praiseCount = ViewBindings.findChildViewById(rootView, id);
      if (praiseCount == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException here rather than the missing-view exception.
      return new ArticleListItemBinding((LinearLayout) rootView, commentBg, commentButton,
          commentCount, content, deleteButton, image, praiseButton, praiseCount, topicTitle,
          viewCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
