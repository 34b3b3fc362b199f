/*
 * Binds the poem_article_detail_headview resource to twelve typed views: TextViews, two
 * ImageViews, a FrameLayout, a ProgressBar and a RoundImageView from com.kk.poem.view. The inflate
 * overloads create the tree and hand its root to bind, the single place that constructs an
 * instance. bind fetches each view by id in a fixed order and stops at the first one absent,
 * turning that id into a resource name for the NullPointerException it throws. If all twelve are
 * found, it returns a binding whose public fields reach them directly and whose getRoot returns
 * the enclosing LinearLayout.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.RoundImageView;

public final class PoemArticleDetailHeadviewBinding implements ViewBinding {
  /**
   * Private and exposed as a LinearLayout through getRoot; the narrower type comes from the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and assigned once from lookups that bind has null-checked, so none
   * of them is null on any instance.
   */
  @NonNull
  public final TextView articleDetailHeadCommentCount;

  @NonNull
  public final TextView articleDetailHeadContent;

  @NonNull
  public final TextView articleDetailHeadContentTitle;

  @NonNull
  public final TextView articleDetailHeadNickname;

  @NonNull
  public final TextView articleDetailHeadPoemName;

  @NonNull
  public final RoundImageView articleDetailHeadPortrait;

  @NonNull
  public final TextView articleDetailHeadPraiseCount;

  @NonNull
  public final ImageView articleDetailHeadRecordPlayBtn;

  @NonNull
  public final FrameLayout articleDetailHeadRecordPlayLayout;

  @NonNull
  public final ImageView articleDetailHeadShareBtn;

  @NonNull
  public final TextView articleDetailHeadTime;

  @NonNull
  public final ProgressBar detailRecordPlayLoadingProgressbar;

  /**
   * Only bind calls this constructor, after all twelve lookups succeed. The argument order must
   * match the call at the end of bind.
   */
  private PoemArticleDetailHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleDetailHeadCommentCount,
      @NonNull TextView articleDetailHeadContent,
      @NonNull TextView articleDetailHeadContentTitle,
      @NonNull TextView articleDetailHeadNickname,
      @NonNull TextView articleDetailHeadPoemName,
      @NonNull RoundImageView articleDetailHeadPortrait,
      @NonNull TextView articleDetailHeadPraiseCount,
      @NonNull ImageView articleDetailHeadRecordPlayBtn,
      @NonNull FrameLayout articleDetailHeadRecordPlayLayout,
      @NonNull ImageView articleDetailHeadShareBtn, @NonNull TextView articleDetailHeadTime,
      @NonNull ProgressBar detailRecordPlayLoadingProgressbar) {
    this.rootView = rootView;
    this.articleDetailHeadCommentCount = articleDetailHeadCommentCount;
    this.articleDetailHeadContent = articleDetailHeadContent;
    this.articleDetailHeadContentTitle = articleDetailHeadContentTitle;
    this.articleDetailHeadNickname = articleDetailHeadNickname;
    this.articleDetailHeadPoemName = articleDetailHeadPoemName;
    this.articleDetailHeadPortrait = articleDetailHeadPortrait;
    this.articleDetailHeadPraiseCount = articleDetailHeadPraiseCount;
    this.articleDetailHeadRecordPlayBtn = articleDetailHeadRecordPlayBtn;
    this.articleDetailHeadRecordPlayLayout = articleDetailHeadRecordPlayLayout;
    this.articleDetailHeadShareBtn = articleDetailHeadShareBtn;
    this.articleDetailHeadTime = articleDetailHeadTime;
    this.detailRecordPlayLoadingProgressbar = detailRecordPlayLoadingProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoemArticleDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes from the XML are not applied. Use the
    // three-argument form to get params for a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemArticleDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's own root rather
    // than the parent. The manual addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.poem_article_detail_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemArticleDetailHeadviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.article_detail_head_comment_count;
      // findChildViewById looks only under rootView's children. A root that is not a ViewGroup
      // yields null here, so binding fails on this first id.
      TextView articleDetailHeadCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadCommentCount == null) {
        break missingId;
      }

      id = R.id.article_detail_head_content;
      TextView articleDetailHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadContent == null) {
        break missingId;
      }

      id = R.id.article_detail_head_content_title;
      TextView articleDetailHeadContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadContentTitle == null) {
        break missingId;
      }

      id = R.id.article_detail_head_nickname;
      TextView articleDetailHeadNickname = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadNickname == null) {
        break missingId;
      }

      id = R.id.article_detail_head_poem_name;
      TextView articleDetailHeadPoemName = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadPoemName == null) {
        break missingId;
      }

      id = R.id.article_detail_head_portrait;
      // The assignment casts the found view to RoundImageView, so a view of a different class
      // under this id throws ClassCastException rather than taking the null branch.
      RoundImageView articleDetailHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadPortrait == null) {
        break missingId;
      }

      id = R.id.article_detail_head_praise_count;
      TextView articleDetailHeadPraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadPraiseCount == null) {
        break missingId;
      }

      id = R.id.article_detail_head_record_play_btn;
      ImageView articleDetailHeadRecordPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadRecordPlayBtn == null) {
        break missingId;
      }

      id = R.id.article_detail_head_record_play_layout;
      FrameLayout articleDetailHeadRecordPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadRecordPlayLayout == null) {
        break missingId;
      }

      id = R.id.article_detail_head_share_btn;
      ImageView articleDetailHeadShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadShareBtn == null) {
        break missingId;
      }

      id = R.id.article_detail_head_time;
      TextView articleDetailHeadTime = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeadTime == null) {
        break missingId;
      }

      // This id lacks the article_detail_head_ prefix but is still required. If all the others are
      // found and it is missing, id equals R.id.detail_record_play_loading_progressbar at the
      // break, and the message names it.
      id = R.id.detail_record_play_loading_progressbar;
      ProgressBar detailRecordPlayLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (detailRecordPlayLoadingProgressbar == null) {
        break missingId;
      }

      // The cast is reached only after all lookups pass, so a root that is not a LinearLayout
      // surfaces as ClassCastException, not as a missing-view error.
      return new PoemArticleDetailHeadviewBinding((LinearLayout) rootView,
          articleDetailHeadCommentCount, articleDetailHeadContent, articleDetailHeadContentTitle,
          articleDetailHeadNickname, articleDetailHeadPoemName, articleDetailHeadPortrait,
          articleDetailHeadPraiseCount, articleDetailHeadRecordPlayBtn,
          articleDetailHeadRecordPlayLayout, articleDetailHeadShareBtn, articleDetailHeadTime,
          detailRecordPlayLoadingProgressbar);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like id/article_detail_head_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
