/*
 * Binds the item_pk_group_info layout and keeps references to its thirteen named child views, from
 * the join button and leader details to two member images, two empty member images and two
 * dividers. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each id in a fixed order and stops at the first absent one, throwing an exception that names it.
 * Otherwise it builds the binding with the RelativeLayout root and all thirteen views, whose
 * final, non-null fields are set once in the private constructor.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;

public final class ItemPkGroupInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView despite its name, so the view under btn_join_group only needs to be a
   * TextView or subclass.
   */
  @NonNull
  public final TextView btnJoinGroup;

  @NonNull
  public final CircleImageView groupLeaderImg;

  @NonNull
  public final FrameLayout groupLeaderImgLayout;

  @NonNull
  public final TextView groupLeaderName;

  @NonNull
  public final TextView groupLeaderWinCount;

  @NonNull
  public final TextView groupMembersCount;

  @NonNull
  public final TextView groupStatusText;

  /**
   * Typed as plain View, so any view class under img_divider_1 passes; only its presence is
   * checked.
   */
  @NonNull
  public final View imgDivider1;

  @NonNull
  public final View imgDivider2;

  @NonNull
  public final CircleImageView memberImg1;

  @NonNull
  public final CircleImageView memberImg2;

  /**
   * Separate from memberImg1: the layout must contain both member_img_1 and member_img_empty_1,
   * each as a CircleImageView.
   */
  @NonNull
  public final CircleImageView memberImgEmpty1;

  @NonNull
  public final CircleImageView memberImgEmpty2;

  /**
   * Private, and bind is its only caller. bind passes the views in the same order as these
   * parameters, so swapping two parameters of the same type in either place would cross the fields
   * without any error.
   */
  private ItemPkGroupInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnJoinGroup,
      @NonNull CircleImageView groupLeaderImg, @NonNull FrameLayout groupLeaderImgLayout,
      @NonNull TextView groupLeaderName, @NonNull TextView groupLeaderWinCount,
      @NonNull TextView groupMembersCount, @NonNull TextView groupStatusText,
      @NonNull View imgDivider1, @NonNull View imgDivider2, @NonNull CircleImageView memberImg1,
      @NonNull CircleImageView memberImg2, @NonNull CircleImageView memberImgEmpty1,
      @NonNull CircleImageView memberImgEmpty2) {
    this.rootView = rootView;
    this.btnJoinGroup = btnJoinGroup;
    this.groupLeaderImg = groupLeaderImg;
    this.groupLeaderImgLayout = groupLeaderImgLayout;
    this.groupLeaderName = groupLeaderName;
    this.groupLeaderWinCount = groupLeaderWinCount;
    this.groupMembersCount = groupMembersCount;
    this.groupStatusText = groupStatusText;
    this.imgDivider1 = imgDivider1;
    this.imgDivider2 = imgDivider2;
    this.memberImg1 = memberImg1;
    this.memberImg2 = memberImg2;
    this.memberImgEmpty1 = memberImgEmpty1;
    this.memberImgEmpty2 = memberImgEmpty2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root that depend on a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from the parent without attaching. Because of
    // this, attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_pk_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkGroupInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id set.
    int id;
    // Each lookup sets id first and then breaks out of this block if the view is absent, leaving
    // id as the one to report.
    missingId: {
      id = R.id.btn_join_group;
      TextView btnJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinGroup == null) {
        break missingId;
      }

      id = R.id.group_leader_img;
      CircleImageView groupLeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (groupLeaderImg == null) {
        break missingId;
      }

      id = R.id.group_leader_img_layout;
      FrameLayout groupLeaderImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLeaderImgLayout == null) {
        break missingId;
      }

      id = R.id.group_leader_name;
      TextView groupLeaderName = ViewBindings.findChildViewById(rootView, id);
      if (groupLeaderName == null) {
        break missingId;
      }

      id = R.id.group_leader_win_count;
      TextView groupLeaderWinCount = ViewBindings.findChildViewById(rootView, id);
      if (groupLeaderWinCount == null) {
        break missingId;
      }

      id = R.id.group_members_count;
      TextView groupMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersCount == null) {
        break missingId;
      }

      id = R.id.group_status_text;
      TextView groupStatusText = ViewBindings.findChildViewById(rootView, id);
      if (groupStatusText == null) {
        break missingId;
      }

      id = R.id.img_divider_1;
      // Both dividers are looked up as View, so they cannot cause a ClassCastException. The
      // CircleImageView lookups would throw one if the layout held another class under those ids.
      View imgDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDivider1 == null) {
        break missingId;
      }

      id = R.id.img_divider_2;
      View imgDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDivider2 == null) {
        break missingId;
      }

      id = R.id.member_img_1;
      CircleImageView memberImg1 = ViewBindings.findChildViewById(rootView, id);
      if (memberImg1 == null) {
        break missingId;
      }

      id = R.id.member_img_2;
      CircleImageView memberImg2 = ViewBindings.findChildViewById(rootView, id);
      if (memberImg2 == null) {
        break missingId;
      }

      id = R.id.member_img_empty_1;
      CircleImageView memberImgEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (memberImgEmpty1 == null) {
        break missingId;
      }

      id = R.id.member_img_empty_2;
      CircleImageView memberImgEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (memberImgEmpty2 == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast needs rootView to be a RelativeLayout.
      return new ItemPkGroupInfoBinding((RelativeLayout) rootView, btnJoinGroup, groupLeaderImg,
          groupLeaderImgLayout, groupLeaderName, groupLeaderWinCount, groupMembersCount,
          groupStatusText, imgDivider1, imgDivider2, memberImg1, memberImg2, memberImgEmpty1,
          memberImgEmpty2);
    }
    // Example: if member_img_2 is absent, the ten earlier lookups pass, id stays at
    // R.id.member_img_2, and its resource name lands in the message. Later ids such as
    // member_img_empty_1 are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that a returned binding never holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
