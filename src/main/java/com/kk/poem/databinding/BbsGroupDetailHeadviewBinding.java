/*
 * Binds the bbs_group_detail_headview layout: a LinearLayout root holding seven required views,
 * which are a plain View, a FrameLayout, an ImageView and four TextViews. inflate builds the view
 * tree from the layout resource and hands the root to bind. bind searches below the root for each
 * id and stops at the first one not found. On success all seven references plus the root are
 * stored in final fields, so a returned binding holds no null view. On failure a
 * NullPointerException carries the resource name of the missing id.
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

public final class BbsGroupDetailHeadviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupHeadContent;

  @NonNull
  public final ImageView groupHeadImage;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout uses for this id and needs
   * no narrower type.
   */
  @NonNull
  public final View groupHeadImageDim;

  @NonNull
  public final FrameLayout groupHeadImageLayout;

  @NonNull
  public final TextView groupHeadOwner;

  @NonNull
  public final TextView groupHeadTopicCount;

  @NonNull
  public final TextView groupJoinChatButton;

  private BbsGroupDetailHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupHeadContent, @NonNull ImageView groupHeadImage,
      @NonNull View groupHeadImageDim, @NonNull FrameLayout groupHeadImageLayout,
      @NonNull TextView groupHeadOwner, @NonNull TextView groupHeadTopicCount,
      @NonNull TextView groupJoinChatButton) {
    this.rootView = rootView;
    this.groupHeadContent = groupHeadContent;
    this.groupHeadImage = groupHeadImage;
    this.groupHeadImageDim = groupHeadImageDim;
    this.groupHeadImageLayout = groupHeadImageLayout;
    this.groupHeadOwner = groupHeadOwner;
    this.groupHeadTopicCount = groupHeadTopicCount;
    this.groupJoinChatButton = groupJoinChatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsGroupDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsGroupDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here, because attachToRoot is false. Adding
    // to parent is done explicitly below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.bbs_group_detail_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsGroupDetailHeadviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this fixed order. If group_head_img is present but group_head_img_dim
      // is absent, the block exits with id set to group_head_img_dim, and the remaining four
      // lookups never run.
      id = R.id.group_head_content;
      TextView groupHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (groupHeadContent == null) {
        break missingId;
      }

      id = R.id.group_head_img;
      ImageView groupHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (groupHeadImage == null) {
        break missingId;
      }

      id = R.id.group_head_img_dim;
      View groupHeadImageDim = ViewBindings.findChildViewById(rootView, id);
      if (groupHeadImageDim == null) {
        break missingId;
      }

      id = R.id.group_head_img_layout;
      FrameLayout groupHeadImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupHeadImageLayout == null) {
        break missingId;
      }

      id = R.id.group_head_owner;
      TextView groupHeadOwner = ViewBindings.findChildViewById(rootView, id);
      if (groupHeadOwner == null) {
        break missingId;
      }

      id = R.id.group_head_topic_count;
      TextView groupHeadTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (groupHeadTopicCount == null) {
        break missingId;
      }

      id = R.id.group_join_chat_btn;
      TextView groupJoinChatButton = ViewBindings.findChildViewById(rootView, id);
      if (groupJoinChatButton == null) {
        break missingId;
      }

      // The cast assumes the inflated or supplied root is a LinearLayout. Any other root type
      // throws ClassCastException here, even after all seven children were found.
      return new BbsGroupDetailHeadviewBinding((LinearLayout) rootView, groupHeadContent,
          groupHeadImage, groupHeadImageDim, groupHeadImageLayout, groupHeadOwner,
          groupHeadTopicCount, groupJoinChatButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
