/*
 * Binds the R.layout.ac_bbs_article_detail tree, whose root is a SoftInputLinearLayout, and
 * exposes seven required children found by id plus the root under its own field. inflate leads
 * into bind, which throws on the first missing child. softInputLayout and the root are the same
 * object, so either can be used to reach the top view.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.SoftInputLinearLayout;

public final class AcBbsArticleDetailBinding implements ViewBinding {
  /**
   * Typed as SoftInputLinearLayout, so getRoot returns that type and the layout's root must be
   * one.
   */
  @NonNull
  private final SoftInputLinearLayout rootView;

  @NonNull
  public final ImageButton backToTopic;

  @NonNull
  public final MultiListView bbsArticleDetailList;

  @NonNull
  public final TextView bbsArticleReplyBtn;

  @NonNull
  public final EditText bbsArticleReplyEdit;

  @NonNull
  public final TextView bbsTopicTitle;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final ImageButton reportTopicBtn;

  /**
   * Holds the same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final SoftInputLinearLayout softInputLayout;

  private AcBbsArticleDetailBinding(@NonNull SoftInputLinearLayout rootView,
      @NonNull ImageButton backToTopic, @NonNull MultiListView bbsArticleDetailList,
      @NonNull TextView bbsArticleReplyBtn, @NonNull EditText bbsArticleReplyEdit,
      @NonNull TextView bbsTopicTitle, @NonNull ImageButton imageBack,
      @NonNull ImageButton reportTopicBtn, @NonNull SoftInputLinearLayout softInputLayout) {
    this.rootView = rootView;
    this.backToTopic = backToTopic;
    this.bbsArticleDetailList = bbsArticleDetailList;
    this.bbsArticleReplyBtn = bbsArticleReplyBtn;
    this.bbsArticleReplyEdit = bbsArticleReplyEdit;
    this.bbsTopicTitle = bbsTopicTitle;
    this.imageBack = imageBack;
    this.reportTopicBtn = reportTopicBtn;
    this.softInputLayout = softInputLayout;
  }

  @Override
  @NonNull
  public SoftInputLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBbsArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBbsArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false so root is the inflated layout and not the parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_bbs_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBbsArticleDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in this order and stop at the first null, so if back_to_topic and image_back are
    // both absent the message names back_to_topic.
    missingId: {
      id = R.id.back_to_topic;
      ImageButton backToTopic = ViewBindings.findChildViewById(rootView, id);
      if (backToTopic == null) {
        break missingId;
      }

      id = R.id.bbs_article_detail_list;
      MultiListView bbsArticleDetailList = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleDetailList == null) {
        break missingId;
      }

      id = R.id.bbs_article_reply_btn;
      TextView bbsArticleReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleReplyBtn == null) {
        break missingId;
      }

      id = R.id.bbs_article_reply_edit;
      EditText bbsArticleReplyEdit = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleReplyEdit == null) {
        break missingId;
      }

      id = R.id.bbs_topic_title;
      TextView bbsTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicTitle == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.report_topic_btn;
      ImageButton reportTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportTopicBtn == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so a view whose id belongs to the root
      // itself would never be found; the root is cast instead, and this step cannot fail with a
      // missing id.
      SoftInputLinearLayout softInputLayout = (SoftInputLinearLayout) rootView;

      // Reached only when all seven lookups succeeded; the root is passed twice, once as rootView
      // and once as softInputLayout.
      return new AcBbsArticleDetailBinding((SoftInputLinearLayout) rootView, backToTopic,
          bbsArticleDetailList, bbsArticleReplyBtn, bbsArticleReplyEdit, bbsTopicTitle, imageBack,
          reportTopicBtn, softInputLayout);
    }
    // id still holds the failed lookup after a break and is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
