/*
 * Builds typed references for the record-article list item. inflate creates the view tree from the
 * layout resource and passes its root to bind. bind looks up seventeen child views in a fixed
 * order and constructs the binding only when every one is present. The first absent view stops the
 * sequence and is reported by its resource name. getRoot returns the root LinearLayout that the
 * caller displays.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * Every public field is final and non-null once bind returns, so callers can use the views without
 * null checks.
 */
public final class ItemPoemRecordArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final TextView recordArticleCommentCountBtn;

  @NonNull
  public final TextView recordArticleContent;

  @NonNull
  public final RelativeLayout recordArticleContentLayout;

  @NonNull
  public final TextView recordArticleNickname;

  @NonNull
  public final TextView recordArticlePlayCountText;

  @NonNull
  public final TextView recordArticlePoemName;

  @NonNull
  public final ImageView recordArticlePortrait;

  @NonNull
  public final TextView recordArticlePraiseCountText;

  @NonNull
  public final ImageView recordArticleShareBtn;

  @NonNull
  public final TextView recordArticleTime;

  @NonNull
  public final TextView recordArticleUploadBtn;

  @NonNull
  public final ImageView recordPlayBtn;

  @NonNull
  public final FrameLayout recordPlayLayout;

  @NonNull
  public final ProgressBar recordPlayLoadingProgressbar;

  /**
   * Bound from the layout id spaceVew, so the field name and the id differ in spelling, and
   * renaming one does not rename the other.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final LinearLayout userInfoLayout;

  /**
   * Private: only bind calls it, and only after all seventeen lookups have returned non-null
   * views.
   */
  private ItemPoemRecordArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nicknameLayout, @NonNull TextView recordArticleCommentCountBtn,
      @NonNull TextView recordArticleContent,
      @NonNull RelativeLayout recordArticleContentLayout, @NonNull TextView recordArticleNickname,
      @NonNull TextView recordArticlePlayCountText, @NonNull TextView recordArticlePoemName,
      @NonNull ImageView recordArticlePortrait, @NonNull TextView recordArticlePraiseCountText,
      @NonNull ImageView recordArticleShareBtn, @NonNull TextView recordArticleTime,
      @NonNull TextView recordArticleUploadBtn, @NonNull ImageView recordPlayBtn,
      @NonNull FrameLayout recordPlayLayout, @NonNull ProgressBar recordPlayLoadingProgressbar,
      @NonNull View spaceView, @NonNull LinearLayout userInfoLayout) {
    this.rootView = rootView;
    this.nicknameLayout = nicknameLayout;
    this.recordArticleCommentCountBtn = recordArticleCommentCountBtn;
    this.recordArticleContent = recordArticleContent;
    this.recordArticleContentLayout = recordArticleContentLayout;
    this.recordArticleNickname = recordArticleNickname;
    this.recordArticlePlayCountText = recordArticlePlayCountText;
    this.recordArticlePoemName = recordArticlePoemName;
    this.recordArticlePortrait = recordArticlePortrait;
    this.recordArticlePraiseCountText = recordArticlePraiseCountText;
    this.recordArticleShareBtn = recordArticleShareBtn;
    this.recordArticleTime = recordArticleTime;
    this.recordArticleUploadBtn = recordArticleUploadBtn;
    this.recordPlayBtn = recordPlayBtn;
    this.recordPlayLayout = recordPlayLayout;
    this.recordPlayLoadingProgressbar = recordPlayLoadingProgressbar;
    this.spaceView = spaceView;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemRecordArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root stays detached and has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemRecordArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poem_record_article, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it. Inflating with
    // attachToRoot false and adding afterwards keeps root as the item view that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemRecordArticleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // Each step stores its id before looking it up, so a break leaves id on the failing view.
    // Example: if the first ten views are found but record_article_time is missing, id stays
    // R.id.record_article_time, the message ends with id/record_article_time, and the six lookups
    // after it never run.
    missingId: {
      id = R.id.nickname_layout;
      // The search covers views below the root but not the root, so none of these ids can belong
      // to the root LinearLayout itself.
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.record_article_comment_count_btn;
      TextView recordArticleCommentCountBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleCommentCountBtn == null) {
        break missingId;
      }

      id = R.id.record_article_content;
      TextView recordArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleContent == null) {
        break missingId;
      }

      id = R.id.record_article_content_layout;
      RelativeLayout recordArticleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleContentLayout == null) {
        break missingId;
      }

      id = R.id.record_article_nickname;
      TextView recordArticleNickname = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleNickname == null) {
        break missingId;
      }

      id = R.id.record_article_play_count_text;
      TextView recordArticlePlayCountText = ViewBindings.findChildViewById(rootView, id);
      if (recordArticlePlayCountText == null) {
        break missingId;
      }

      id = R.id.record_article_poem_name;
      TextView recordArticlePoemName = ViewBindings.findChildViewById(rootView, id);
      if (recordArticlePoemName == null) {
        break missingId;
      }

      id = R.id.record_article_portrait;
      ImageView recordArticlePortrait = ViewBindings.findChildViewById(rootView, id);
      if (recordArticlePortrait == null) {
        break missingId;
      }

      id = R.id.record_article_praise_count_text;
      TextView recordArticlePraiseCountText = ViewBindings.findChildViewById(rootView, id);
      if (recordArticlePraiseCountText == null) {
        break missingId;
      }

      id = R.id.record_article_share_btn;
      ImageView recordArticleShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleShareBtn == null) {
        break missingId;
      }

      id = R.id.record_article_time;
      TextView recordArticleTime = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleTime == null) {
        break missingId;
      }

      id = R.id.record_article_upload_btn;
      TextView recordArticleUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleUploadBtn == null) {
        break missingId;
      }

      id = R.id.record_play_btn;
      ImageView recordPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayBtn == null) {
        break missingId;
      }

      id = R.id.record_play_layout;
      FrameLayout recordPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayLayout == null) {
        break missingId;
      }

      id = R.id.record_play_loading_progressbar;
      ProgressBar recordPlayLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayLoadingProgressbar == null) {
        break missingId;
      }

      // Looks up spaceVew, not spaceView; the layout must keep that exact id or bind fails at this
      // step.
      id = R.id.spaceVew;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // This is the final lookup, so reaching the constructor below means all seventeen views were
      // found.
      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ItemPoemRecordArticleBinding((LinearLayout) rootView, nicknameLayout,
          recordArticleCommentCountBtn, recordArticleContent, recordArticleContentLayout,
          recordArticleNickname, recordArticlePlayCountText, recordArticlePoemName,
          recordArticlePortrait, recordArticlePraiseCountText, recordArticleShareBtn,
          recordArticleTime, recordArticleUploadBtn, recordPlayBtn, recordPlayLayout,
          recordPlayLoadingProgressbar, spaceView, userInfoLayout);
    }
    // getResourceName converts the stored id into its package:type/entry name, so the exception
    // names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
