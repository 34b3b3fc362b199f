/*
 * Holds the views of an inflated item_view_poetry_detail layout: a FrameLayout root with an image,
 * a scroll view of the custom ClickableScrollView type, and text views for content, counts and a
 * sequence label. inflate builds the layout and passes it to bind, which finds each child by ID
 * and throws on the first one missing. One field, viewPoetryDetailCover, is not a looked-up child
 * but the root itself, so the holder exposes the root through two fields.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.ClickableScrollView;

public final class ItemViewPoetryDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewPoetryArticleContent;

  @NonNull
  public final ClickableScrollView viewPoetryArticleScrollview;

  /**
   * Refers to the same object as rootView; bind sets it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout viewPoetryDetailCover;

  @NonNull
  public final ImageView viewPoetryDetailImg;

  @NonNull
  public final TextView viewPoetryItemCommentCount;

  @NonNull
  public final TextView viewPoetryItemPraiseCount;

  @NonNull
  public final TextView viewPoetrySeqText;

  private ItemViewPoetryDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView viewPoetryArticleContent,
      @NonNull ClickableScrollView viewPoetryArticleScrollview,
      @NonNull FrameLayout viewPoetryDetailCover, @NonNull ImageView viewPoetryDetailImg,
      @NonNull TextView viewPoetryItemCommentCount, @NonNull TextView viewPoetryItemPraiseCount,
      @NonNull TextView viewPoetrySeqText) {
    this.rootView = rootView;
    this.viewPoetryArticleContent = viewPoetryArticleContent;
    this.viewPoetryArticleScrollview = viewPoetryArticleScrollview;
    this.viewPoetryDetailCover = viewPoetryDetailCover;
    this.viewPoetryDetailImg = viewPoetryDetailImg;
    this.viewPoetryItemCommentCount = viewPoetryItemCommentCount;
    this.viewPoetryItemPraiseCount = viewPoetryItemPraiseCount;
    this.viewPoetrySeqText = viewPoetrySeqText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPoetryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPoetryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but does not attach, so it returns the
    // root that bind needs. Attaching through addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_poetry_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPoetryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup exits this block with id holding the ID just searched, which the code
    // after it turns into the exception message.
    missingId: {
      id = R.id.view_poetry_article_content;
      TextView viewPoetryArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPoetryArticleContent == null) {
        break missingId;
      }

      id = R.id.view_poetry_article_scrollview;
      // The lookup's result is assigned directly to the custom ClickableScrollView type, so a view
      // with this ID of a different class fails with ClassCastException.
      ClickableScrollView viewPoetryArticleScrollview = ViewBindings.findChildViewById(rootView, id);
      if (viewPoetryArticleScrollview == null) {
        break missingId;
      }

      // Taken from the root itself, so this field can never be the missing view and id is not
      // changed before it.
      FrameLayout viewPoetryDetailCover = (FrameLayout) rootView;

      id = R.id.view_poetry_detail_cover;
      ImageView viewPoetryDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (viewPoetryDetailImg == null) {
        break missingId;
      }

      id = R.id.view_poetry_item_comment_count;
      TextView viewPoetryItemCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (viewPoetryItemCommentCount == null) {
        break missingId;
      }

      id = R.id.view_poetry_item_praise_count;
      TextView viewPoetryItemPraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (viewPoetryItemPraiseCount == null) {
        break missingId;
      }

      id = R.id.view_poetry_seq_text;
      TextView viewPoetrySeqText = ViewBindings.findChildViewById(rootView, id);
      if (viewPoetrySeqText == null) {
        break missingId;
      }

      // rootView is passed both as the root and as viewPoetryDetailCover, which are the same
      // object.
      return new ItemViewPoetryDetailBinding((FrameLayout) rootView, viewPoetryArticleContent,
          viewPoetryArticleScrollview, viewPoetryDetailCover, viewPoetryDetailImg,
          viewPoetryItemCommentCount, viewPoetryItemPraiseCount, viewPoetrySeqText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
