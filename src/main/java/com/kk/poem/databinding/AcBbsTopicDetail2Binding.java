/*
 * Exposes the share and back buttons, three TextViews and a ClickableScrollView of the
 * ac_bbs_topic_detail2 layout as final fields. inflate hands the new tree to bind, which resolves
 * six ids in order and builds the binding only when all are present. The first missing id is
 * turned into its resource name and thrown as a NullPointerException. The root is cast to
 * LinearLayout, so the layout must use one at its top.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.ClickableScrollView;

public final class AcBbsTopicDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final ImageButton topicDetailShareBtn;

  @NonNull
  public final TextView topicItemContentText;

  @NonNull
  public final TextView topicItemTitleText;

  @NonNull
  public final TextView topicItemTypeText;

  @NonNull
  public final ClickableScrollView topicScrollview;

  /**
   * Parameter order differs from field order, with imageBack last, and bind passes arguments in
   * this same order. Two ImageButton and three TextView parameters share types, so a swap would
   * still compile and would assign views to the wrong fields.
   */
  private AcBbsTopicDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton topicDetailShareBtn, @NonNull TextView topicItemContentText,
      @NonNull TextView topicItemTitleText, @NonNull TextView topicItemTypeText,
      @NonNull ClickableScrollView topicScrollview, @NonNull ImageButton imageBack) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.topicDetailShareBtn = topicDetailShareBtn;
    this.topicItemContentText = topicItemContentText;
    this.topicItemTitleText = topicItemTitleText;
    this.topicItemTypeText = topicItemTypeText;
    this.topicScrollview = topicScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBbsTopicDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is used for addView and must be non-null. Otherwise it
   * only shapes the root's layout params.
   */
  @NonNull
  public static AcBbsTopicDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_topic_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBbsTopicDetail2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if the four views up to bbs_topic_item_type_text exist but
    // bbs_topic__scrollview does not, id holds R.id.bbs_topic__scrollview at the break, and
    // image_back is never searched.
    missingId: {
      id = R.id.bbs_topic_detail_share_btn;
      ImageButton topicDetailShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailShareBtn == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_content_text;
      TextView topicItemContentText = ViewBindings.findChildViewById(rootView, id);
      if (topicItemContentText == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_title_text;
      TextView topicItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topicItemTitleText == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_type_text;
      TextView topicItemTypeText = ViewBindings.findChildViewById(rootView, id);
      if (topicItemTypeText == null) {
        break missingId;
      }

      id = R.id.bbs_topic__scrollview;
      // A view under this id that is not a ClickableScrollView throws a ClassCastException at this
      // assignment rather than breaking out.
      ClickableScrollView topicScrollview = ViewBindings.findChildViewById(rootView, id);
      if (topicScrollview == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      return new AcBbsTopicDetail2Binding((LinearLayout) rootView, topicDetailShareBtn,
          topicItemContentText, topicItemTitleText, topicItemTypeText, topicScrollview, imageBack);
    }
    // Reached only through a break. The resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
