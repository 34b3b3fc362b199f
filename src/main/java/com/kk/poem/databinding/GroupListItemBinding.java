/*
 * Gives typed access to one row of the group_list_item layout: a background dim view, a cover and
 * its layout, name, nickname, member-count and topic-count texts, and a portrait with its hat,
 * layout and a VIP status image. The inflate overloads build the row and pass it to bind, which
 * resolves all eleven child views by ID in a fixed order and only then calls the private
 * constructor. If any one is missing, bind throws a NullPointerException whose message carries
 * that view's resource name, so a partly bound instance never exists.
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

public final class GroupListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods such as setVisibility or setBackground are
   * reachable without a cast.
   */
  @NonNull
  public final View bbsGroupItemBgDim;

  @NonNull
  public final ImageView bbsGroupItemCover;

  @NonNull
  public final FrameLayout bbsGroupItemCoverLayout;

  @NonNull
  public final TextView bbsGroupItemMemberCountText;

  @NonNull
  public final TextView bbsGroupItemNameText;

  @NonNull
  public final TextView bbsGroupItemNicknameText;

  @NonNull
  public final ImageView bbsGroupItemPortrait;

  @NonNull
  public final ImageView bbsGroupItemPortraitHat;

  @NonNull
  public final FrameLayout bbsGroupItemPortraitLayout;

  @NonNull
  public final TextView bbsGroupItemTopicCountText;

  @NonNull
  public final ImageView bbsGroupItemVipStatus;

  /**
   * Only bind calls this, once every argument has been found, so no field of an instance is ever
   * null.
   */
  private GroupListItemBinding(@NonNull LinearLayout rootView, @NonNull View bbsGroupItemBgDim,
      @NonNull ImageView bbsGroupItemCover, @NonNull FrameLayout bbsGroupItemCoverLayout,
      @NonNull TextView bbsGroupItemMemberCountText, @NonNull TextView bbsGroupItemNameText,
      @NonNull TextView bbsGroupItemNicknameText, @NonNull ImageView bbsGroupItemPortrait,
      @NonNull ImageView bbsGroupItemPortraitHat, @NonNull FrameLayout bbsGroupItemPortraitLayout,
      @NonNull TextView bbsGroupItemTopicCountText, @NonNull ImageView bbsGroupItemVipStatus) {
    this.rootView = rootView;
    this.bbsGroupItemBgDim = bbsGroupItemBgDim;
    this.bbsGroupItemCover = bbsGroupItemCover;
    this.bbsGroupItemCoverLayout = bbsGroupItemCoverLayout;
    this.bbsGroupItemMemberCountText = bbsGroupItemMemberCountText;
    this.bbsGroupItemNameText = bbsGroupItemNameText;
    this.bbsGroupItemNicknameText = bbsGroupItemNicknameText;
    this.bbsGroupItemPortrait = bbsGroupItemPortrait;
    this.bbsGroupItemPortraitHat = bbsGroupItemPortraitHat;
    this.bbsGroupItemPortraitLayout = bbsGroupItemPortraitLayout;
    this.bbsGroupItemTopicCountText = bbsGroupItemTopicCountText;
    this.bbsGroupItemVipStatus = bbsGroupItemVipStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the row itself, with params suited
    // to parent. List containers such as RecyclerView and ListView attach rows themselves, so they
    // need this unattached form.
    View root = inflater.inflate(R.layout.group_list_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path; id is set before
    // each search, so it names the first missing view when the block is left.
    missingId: {
      id = R.id.bbs_group_item_bg_dim;
      // findChildViewById checks rootView's descendants, not rootView itself, and yields null if
      // nothing matches.
      View bbsGroupItemBgDim = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemBgDim == null) {
        break missingId;
      }

      id = R.id.bbs_group_item_cover;
      ImageView bbsGroupItemCover = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemCover == null) {
        break missingId;
      }

      id = R.id.bbs_group_item_cover_layout;
      FrameLayout bbsGroupItemCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemCoverLayout == null) {
        break missingId;
      }

      id = R.id.bbs_group_item_member_count_text;
      TextView bbsGroupItemMemberCountText = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemMemberCountText == null) {
        break missingId;
      }

      id = R.id.bbs_group_item_name_text;
      TextView bbsGroupItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemNameText == null) {
        break missingId;
      }

      id = R.id.bbs_group_item_nickname_text;
      TextView bbsGroupItemNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemNicknameText == null) {
        break missingId;
      }

      id = R.id.bbs_group_item_portrait;
      ImageView bbsGroupItemPortrait = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemPortrait == null) {
        break missingId;
      }

      id = R.id.bbs_group_item_portrait_hat;
      ImageView bbsGroupItemPortraitHat = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemPortraitHat == null) {
        break missingId;
      }

      id = R.id.bbs_group_item_portrait_layout;
      FrameLayout bbsGroupItemPortraitLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemPortraitLayout == null) {
        break missingId;
      }

      id = R.id.bbs_group_item_topic_count_text;
      TextView bbsGroupItemTopicCountText = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemTopicCountText == null) {
        break missingId;
      }

      id = R.id.bbs_group_item_vip_status;
      ImageView bbsGroupItemVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupItemVipStatus == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new GroupListItemBinding((LinearLayout) rootView, bbsGroupItemBgDim,
          bbsGroupItemCover, bbsGroupItemCoverLayout, bbsGroupItemMemberCountText,
          bbsGroupItemNameText, bbsGroupItemNicknameText, bbsGroupItemPortrait,
          bbsGroupItemPortraitHat, bbsGroupItemPortraitLayout, bbsGroupItemTopicCountText,
          bbsGroupItemVipStatus);
    }
    // The message carries the resource name rather than the raw int; for example, a failure on the
    // second lookup reports the entry bbs_group_item_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
