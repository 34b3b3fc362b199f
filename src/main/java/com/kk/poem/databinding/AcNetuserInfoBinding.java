/*
 * Holds typed references to the views of the ac_netuser_info layout, whose root is a ScrollView.
 * Both inflate overloads inflate that layout and hand the root to bind. bind looks up twenty-two
 * child views by id in a fixed order and passes them, with the root, to the private constructor. A
 * binding therefore exists only when every lookup succeeds, and callers read its public final
 * fields directly without null checks.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MineInfoItemView;

public final class AcNetuserInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. Every public field below is a view that bind found under this root.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Assigned once in the constructor and never reassigned. Like every field here, bind has already
   * checked that it is non-null.
   */
  @NonNull
  public final Button agreeJoinGroupChatBtn;

  @NonNull
  public final LinearLayout agreeJoinGroupLayout;

  @NonNull
  public final LinearLayout followUserLayout;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final ImageButton netuserBarFocusBtn;

  @NonNull
  public final TextView netuserBarNickname;

  @NonNull
  public final TextView netuserDesc;

  @NonNull
  public final TextView netuserFocusBtn;

  /**
   * MineInfoItemView is a project view class. bind takes its type from the field's declared type,
   * not from the layout.
   */
  @NonNull
  public final MineInfoItemView netuserGroupBtn;

  @NonNull
  public final FrameLayout netuserInfoDisplayBtn;

  @NonNull
  public final TextView netuserInfoFansBtn;

  @NonNull
  public final TextView netuserInfoFocusBtn;

  @NonNull
  public final TextView netuserNickname;

  @NonNull
  public final MineInfoItemView netuserPoetryBtn;

  @NonNull
  public final ImageView netuserPortrait;

  @NonNull
  public final ImageView netuserPortraitHat;

  @NonNull
  public final MineInfoItemView netuserRecordBtn;

  @NonNull
  public final TextView netuserReportBtn;

  @NonNull
  public final TextView netuserTag;

  @NonNull
  public final MineInfoItemView netuserTopicBtn;

  @NonNull
  public final ImageView netuserVipStatus;

  @NonNull
  public final Button refuseJoinGroupChatBtn;

  /**
   * Private, so instances come only from bind, which checks each argument for null before calling
   * it.
   */
  private AcNetuserInfoBinding(@NonNull ScrollView rootView, @NonNull Button agreeJoinGroupChatBtn,
      @NonNull LinearLayout agreeJoinGroupLayout, @NonNull LinearLayout followUserLayout,
      @NonNull ImageButton imageBack, @NonNull ImageButton netuserBarFocusBtn,
      @NonNull TextView netuserBarNickname, @NonNull TextView netuserDesc,
      @NonNull TextView netuserFocusBtn, @NonNull MineInfoItemView netuserGroupBtn,
      @NonNull FrameLayout netuserInfoDisplayBtn, @NonNull TextView netuserInfoFansBtn,
      @NonNull TextView netuserInfoFocusBtn, @NonNull TextView netuserNickname,
      @NonNull MineInfoItemView netuserPoetryBtn, @NonNull ImageView netuserPortrait,
      @NonNull ImageView netuserPortraitHat, @NonNull MineInfoItemView netuserRecordBtn,
      @NonNull TextView netuserReportBtn, @NonNull TextView netuserTag,
      @NonNull MineInfoItemView netuserTopicBtn, @NonNull ImageView netuserVipStatus,
      @NonNull Button refuseJoinGroupChatBtn) {
    this.rootView = rootView;
    this.agreeJoinGroupChatBtn = agreeJoinGroupChatBtn;
    this.agreeJoinGroupLayout = agreeJoinGroupLayout;
    this.followUserLayout = followUserLayout;
    this.imageBack = imageBack;
    this.netuserBarFocusBtn = netuserBarFocusBtn;
    this.netuserBarNickname = netuserBarNickname;
    this.netuserDesc = netuserDesc;
    this.netuserFocusBtn = netuserFocusBtn;
    this.netuserGroupBtn = netuserGroupBtn;
    this.netuserInfoDisplayBtn = netuserInfoDisplayBtn;
    this.netuserInfoFansBtn = netuserInfoFansBtn;
    this.netuserInfoFocusBtn = netuserInfoFocusBtn;
    this.netuserNickname = netuserNickname;
    this.netuserPoetryBtn = netuserPoetryBtn;
    this.netuserPortrait = netuserPortrait;
    this.netuserPortraitHat = netuserPortraitHat;
    this.netuserRecordBtn = netuserRecordBtn;
    this.netuserReportBtn = netuserReportBtn;
    this.netuserTag = netuserTag;
    this.netuserTopicBtn = netuserTopicBtn;
    this.netuserVipStatus = netuserVipStatus;
    this.refuseJoinGroupChatBtn = refuseJoinGroupChatBtn;
  }

  /**
   * Returns the same ScrollView on every call. The narrowed return type lets callers use
   * ScrollView methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays unattached
   * until the caller adds it.
   */
  @NonNull
  public static AcNetuserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcNetuserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // for parent without adding it. Adding the root, if requested, is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.ac_netuser_info, parent, false);
    // The root is added before bind runs. If bind then throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate. It throws if the tree lacks any
   * of the ids below or if the root is not a ScrollView.
   */
  @NonNull
  public static AcNetuserInfoBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    // id is assigned before each lookup, so at a break it still holds the id whose lookup returned
    // null.
    missingId: {
      // Lookups run in alphabetical order of id name. If image_back and netuser_tag are both
      // absent, the error names image_back, because it is checked first.
      id = R.id.agree_join_group_chat_btn;
      Button agreeJoinGroupChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeJoinGroupChatBtn == null) {
        break missingId;
      }

      id = R.id.agree_join_group_layout;
      LinearLayout agreeJoinGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeJoinGroupLayout == null) {
        break missingId;
      }

      id = R.id.follow_user_layout;
      LinearLayout followUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (followUserLayout == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.netuser_bar_focus_btn;
      ImageButton netuserBarFocusBtn = ViewBindings.findChildViewById(rootView, id);
      if (netuserBarFocusBtn == null) {
        break missingId;
      }

      id = R.id.netuser_bar_nickname;
      TextView netuserBarNickname = ViewBindings.findChildViewById(rootView, id);
      if (netuserBarNickname == null) {
        break missingId;
      }

      id = R.id.netuser_desc;
      TextView netuserDesc = ViewBindings.findChildViewById(rootView, id);
      if (netuserDesc == null) {
        break missingId;
      }

      id = R.id.netuser_focus_btn;
      TextView netuserFocusBtn = ViewBindings.findChildViewById(rootView, id);
      if (netuserFocusBtn == null) {
        break missingId;
      }

      id = R.id.netuser_group_btn;
      // findChildViewById is generic, so the assignment casts to the declared type. A view of
      // another class under this id throws ClassCastException here rather than at a later use.
      MineInfoItemView netuserGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (netuserGroupBtn == null) {
        break missingId;
      }

      id = R.id.netuser_info_display_btn;
      FrameLayout netuserInfoDisplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (netuserInfoDisplayBtn == null) {
        break missingId;
      }

      id = R.id.netuser_info_fans_btn;
      TextView netuserInfoFansBtn = ViewBindings.findChildViewById(rootView, id);
      if (netuserInfoFansBtn == null) {
        break missingId;
      }

      id = R.id.netuser_info_focus_btn;
      TextView netuserInfoFocusBtn = ViewBindings.findChildViewById(rootView, id);
      if (netuserInfoFocusBtn == null) {
        break missingId;
      }

      id = R.id.netuser_nickname;
      TextView netuserNickname = ViewBindings.findChildViewById(rootView, id);
      if (netuserNickname == null) {
        break missingId;
      }

      id = R.id.netuser_poetry_btn;
      MineInfoItemView netuserPoetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (netuserPoetryBtn == null) {
        break missingId;
      }

      id = R.id.netuser_portrait;
      ImageView netuserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (netuserPortrait == null) {
        break missingId;
      }

      id = R.id.netuser_portrait_hat;
      ImageView netuserPortraitHat = ViewBindings.findChildViewById(rootView, id);
      if (netuserPortraitHat == null) {
        break missingId;
      }

      id = R.id.netuser_record_btn;
      MineInfoItemView netuserRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (netuserRecordBtn == null) {
        break missingId;
      }

      id = R.id.netuser_report_btn;
      TextView netuserReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (netuserReportBtn == null) {
        break missingId;
      }

      id = R.id.netuser_tag;
      TextView netuserTag = ViewBindings.findChildViewById(rootView, id);
      if (netuserTag == null) {
        break missingId;
      }

      id = R.id.netuser_topic_btn;
      MineInfoItemView netuserTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (netuserTopicBtn == null) {
        break missingId;
      }

      id = R.id.netuser_vip_status;
      ImageView netuserVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (netuserVipStatus == null) {
        break missingId;
      }

      id = R.id.refuse_join_group_chat_btn;
      Button refuseJoinGroupChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseJoinGroupChatBtn == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all twenty-two lookups succeed. A root of another
      // type throws ClassCastException instead of the missing-view error.
      return new AcNetuserInfoBinding((ScrollView) rootView, agreeJoinGroupChatBtn,
          agreeJoinGroupLayout, followUserLayout, imageBack, netuserBarFocusBtn,
          netuserBarNickname, netuserDesc, netuserFocusBtn, netuserGroupBtn, netuserInfoDisplayBtn,
          netuserInfoFansBtn, netuserInfoFocusBtn, netuserNickname, netuserPoetryBtn,
          netuserPortrait, netuserPortraitHat, netuserRecordBtn, netuserReportBtn, netuserTag,
          netuserTopicBtn, netuserVipStatus, refuseJoinGroupChatBtn);
    }
    // Reached only through a break. getResourceName gives the package:id/name form, so a missing
    // netuser_tag yields a message ending in id/netuser_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
