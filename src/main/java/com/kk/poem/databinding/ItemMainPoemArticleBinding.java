/*
 * Wraps one inflated item_main_poem_article layout and holds direct references to its eleven named
 * child views, so callers can fill them without repeated lookups. Instances come only from bind,
 * which both inflate overloads call after inflating. bind searches the root for each id in a fixed
 * order and either builds the object with all eleven views or throws. The root and every reference
 * are final, so a binding stays tied to the single view tree it was built from.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;

public final class ItemMainPoemArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView articleShareBtn;

  @NonNull
  public final TextView mainPoemArticleCommentCount;

  @NonNull
  public final TextView mainPoemArticleContent;

  @NonNull
  public final TextView mainPoemArticleNickname;

  @NonNull
  public final TextView mainPoemArticlePoemName;

  /**
   * Declared as the app's CircleImageView, so the view under main_poem_article_portrait must be
   * that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView mainPoemArticlePortrait;

  @NonNull
  public final ImageView mainPoemArticlePortraitHat;

  @NonNull
  public final FrameLayout mainPoemArticlePortraitLayout;

  @NonNull
  public final TextView mainPoemArticlePraiseCount;

  @NonNull
  public final TextView mainPoemArticleTime;

  @NonNull
  public final ImageView mainPoemArticleVipText;

  private ItemMainPoemArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView articleShareBtn, @NonNull TextView mainPoemArticleCommentCount,
      @NonNull TextView mainPoemArticleContent, @NonNull TextView mainPoemArticleNickname,
      @NonNull TextView mainPoemArticlePoemName, @NonNull CircleImageView mainPoemArticlePortrait,
      @NonNull ImageView mainPoemArticlePortraitHat,
      @NonNull FrameLayout mainPoemArticlePortraitLayout,
      @NonNull TextView mainPoemArticlePraiseCount, @NonNull TextView mainPoemArticleTime,
      @NonNull ImageView mainPoemArticleVipText) {
    this.rootView = rootView;
    this.articleShareBtn = articleShareBtn;
    this.mainPoemArticleCommentCount = mainPoemArticleCommentCount;
    this.mainPoemArticleContent = mainPoemArticleContent;
    this.mainPoemArticleNickname = mainPoemArticleNickname;
    this.mainPoemArticlePoemName = mainPoemArticlePoemName;
    this.mainPoemArticlePortrait = mainPoemArticlePortrait;
    this.mainPoemArticlePortraitHat = mainPoemArticlePortraitHat;
    this.mainPoemArticlePortraitLayout = mainPoemArticlePortraitLayout;
    this.mainPoemArticlePraiseCount = mainPoemArticlePraiseCount;
    this.mainPoemArticleTime = mainPoemArticleTime;
    this.mainPoemArticleVipText = mainPoemArticleVipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPoemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's container-dependent layout attributes are not
    // applied; use the three-argument form when the row will live inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPoemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always giving false lets the inflater build layout params for the root
    // from the parent and leaves attaching to the addView step below. It also makes the returned
    // view the item's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_main_poem_article, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null, because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPoemArticleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id set.
    int id;
    // Labelled block used as a jump target. Each failed lookup breaks out with id still holding
    // the id that was not found, so a single error path after the block serves every view.
    missingId: {
      id = R.id.article_share_btn;
      // Looks for the id among the root's descendants; a null result means the layout lacks that
      // view and ends the block. The checks run in this fixed order, so when several views are
      // absent, the first one here is the one reported.
      ImageView articleShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleShareBtn == null) {
        break missingId;
      }

      id = R.id.main_poem_article_comment_count;
      TextView mainPoemArticleCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (mainPoemArticleCommentCount == null) {
        break missingId;
      }

      id = R.id.main_poem_article_content;
      TextView mainPoemArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (mainPoemArticleContent == null) {
        break missingId;
      }

      id = R.id.main_poem_article_nickname;
      TextView mainPoemArticleNickname = ViewBindings.findChildViewById(rootView, id);
      if (mainPoemArticleNickname == null) {
        break missingId;
      }

      id = R.id.main_poem_article_poem_name;
      TextView mainPoemArticlePoemName = ViewBindings.findChildViewById(rootView, id);
      if (mainPoemArticlePoemName == null) {
        break missingId;
      }

      id = R.id.main_poem_article_portrait;
      CircleImageView mainPoemArticlePortrait = ViewBindings.findChildViewById(rootView, id);
      if (mainPoemArticlePortrait == null) {
        break missingId;
      }

      id = R.id.main_poem_article_portrait_hat;
      ImageView mainPoemArticlePortraitHat = ViewBindings.findChildViewById(rootView, id);
      if (mainPoemArticlePortraitHat == null) {
        break missingId;
      }

      id = R.id.main_poem_article_portrait_layout;
      FrameLayout mainPoemArticlePortraitLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainPoemArticlePortraitLayout == null) {
        break missingId;
      }

      id = R.id.main_poem_article_praise_count;
      TextView mainPoemArticlePraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (mainPoemArticlePraiseCount == null) {
        break missingId;
      }

      id = R.id.main_poem_article_time;
      TextView mainPoemArticleTime = ViewBindings.findChildViewById(rootView, id);
      if (mainPoemArticleTime == null) {
        break missingId;
      }

      id = R.id.main_poem_article_vip_text;
      ImageView mainPoemArticleVipText = ViewBindings.findChildViewById(rootView, id);
      if (mainPoemArticleVipText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemMainPoemArticleBinding((LinearLayout) rootView, articleShareBtn,
          mainPoemArticleCommentCount, mainPoemArticleContent, mainPoemArticleNickname,
          mainPoemArticlePoemName, mainPoemArticlePortrait, mainPoemArticlePortraitHat,
          mainPoemArticlePortraitLayout, mainPoemArticlePraiseCount, mainPoemArticleTime,
          mainPoemArticleVipText);
    }
    // Turns the numeric id into its resource name for the message. For example, if the layout had
    // no main_poem_article_content, the share button and comment count are found, id is left at
    // R.id.main_poem_article_content, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
