/*
 * Maps the ac_bbs_topic_detail layout onto ten final fields: title and focus TextViews, a
 * MultiListView, more, share, picture and back buttons, a reply TextView, an EditText and the
 * reply_input_bg LinearLayout. Either inflate overload ends in bind. bind searches the ten ids in
 * a fixed order and calls the private constructor only once all are found. The first absent id
 * breaks the labeled block and is reported by resource name in a NullPointerException. bind also
 * casts the root to LinearLayout.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class AcBbsTopicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicDetailBarTitle;

  @NonNull
  public final TextView topicDetailFocusText;

  @NonNull
  public final MultiListView topicDetailList;

  @NonNull
  public final ImageButton topicDetailMoreBtn;

  @NonNull
  public final ImageButton topicDetailShareBtn;

  @NonNull
  public final TextView topicReplyBtn;

  @NonNull
  public final EditText topicReplyEdit;

  @NonNull
  public final ImageButton topicSelectPicBtn;

  @NonNull
  public final ImageButton imageBack;

  /**
   * This is a LinearLayout found inside the root by id; it is separate from rootView even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout replyInputBg;

  /**
   * Only bind calls this constructor. Four ImageButton and three TextView parameters sit in one
   * list, so a reordering would compile yet place the wrong views in the fields. The call in bind
   * must keep this exact order.
   */
  private AcBbsTopicDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView topicDetailBarTitle, @NonNull TextView topicDetailFocusText,
      @NonNull MultiListView topicDetailList, @NonNull ImageButton topicDetailMoreBtn,
      @NonNull ImageButton topicDetailShareBtn, @NonNull TextView topicReplyBtn,
      @NonNull EditText topicReplyEdit, @NonNull ImageButton topicSelectPicBtn,
      @NonNull ImageButton imageBack, @NonNull LinearLayout replyInputBg) {
    this.rootView = rootView;
    this.topicDetailBarTitle = topicDetailBarTitle;
    this.topicDetailFocusText = topicDetailFocusText;
    this.topicDetailList = topicDetailList;
    this.topicDetailMoreBtn = topicDetailMoreBtn;
    this.topicDetailShareBtn = topicDetailShareBtn;
    this.topicReplyBtn = topicReplyBtn;
    this.topicReplyEdit = topicReplyEdit;
    this.topicSelectPicBtn = topicSelectPicBtn;
    this.imageBack = imageBack;
    this.replyInputBg = replyInputBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBbsTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout params. When attachToParent is true, parent also receives the
   * root through addView, so it must be non-null then.
   */
  @NonNull
  public static AcBbsTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBbsTopicDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if the first six lookups succeed and bbs_topic_reply_edit is missing, id holds
    // R.id.bbs_topic_reply_edit at the break, and the picture button, back button and
    // reply_input_bg are not searched.
    missingId: {
      id = R.id.bbs_topic_detail_bar_title;
      TextView topicDetailBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailBarTitle == null) {
        break missingId;
      }

      id = R.id.bbs_topic_detail_focus_text;
      TextView topicDetailFocusText = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailFocusText == null) {
        break missingId;
      }

      id = R.id.bbs_topic_detail_list;
      MultiListView topicDetailList = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailList == null) {
        break missingId;
      }

      id = R.id.bbs_topic_detail_more_btn;
      ImageButton topicDetailMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailMoreBtn == null) {
        break missingId;
      }

      id = R.id.bbs_topic_detail_share_btn;
      ImageButton topicDetailShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailShareBtn == null) {
        break missingId;
      }

      id = R.id.bbs_topic_reply_btn;
      TextView topicReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (topicReplyBtn == null) {
        break missingId;
      }

      id = R.id.bbs_topic_reply_edit;
      // The view under this id must be an EditText; a plain TextView here throws a
      // ClassCastException at this assignment instead of taking the missing-view path.
      EditText topicReplyEdit = ViewBindings.findChildViewById(rootView, id);
      if (topicReplyEdit == null) {
        break missingId;
      }

      id = R.id.bbs_topic_select_pic_btn;
      ImageButton topicSelectPicBtn = ViewBindings.findChildViewById(rootView, id);
      if (topicSelectPicBtn == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.reply_input_bg;
      LinearLayout replyInputBg = ViewBindings.findChildViewById(rootView, id);
      if (replyInputBg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws a ClassCastException after
      // all ten lookups have passed.
      return new AcBbsTopicDetailBinding((LinearLayout) rootView, topicDetailBarTitle,
          topicDetailFocusText, topicDetailList, topicDetailMoreBtn, topicDetailShareBtn,
          topicReplyBtn, topicReplyEdit, topicSelectPicBtn, imageBack, replyInputBg);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
