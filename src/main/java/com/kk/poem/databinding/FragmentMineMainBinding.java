/*
 * Binds the fragment_mine_main layout, whose LinearLayout root holds eight MineInfoItemView
 * entries plus TextView, ImageView, ImageButton, FrameLayout and LinearLayout children. inflate
 * loads the layout unattached, adds it to a parent when asked, and hands the root to bind. bind
 * looks up all twenty child views by id and stops at the first one that is missing. Only when
 * every lookup succeeds does it build the holder, whose fields are all final. The view returned by
 * getRoot is the same one passed to bind.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MineInfoItemView;

public final class FragmentMineMainBinding implements ViewBinding {
  /**
   * Layout root, returned unchanged by getRoot and never re-read from the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.mine_download_btn; every MineInfoItemView field keeps its mine_ id without the
   * prefix.
   */
  @NonNull
  public final MineInfoItemView downloadBtn;

  @NonNull
  public final MineInfoItemView favoriteBtn;

  @NonNull
  public final MineInfoItemView groupBtn;

  /**
   * Bound from R.id.mine_info_fans_btn. This and the other mine_info_* fields drop the mine_info_
   * part of their id from the name.
   */
  @NonNull
  public final TextView fansBtn;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final TextView focusBtn;

  /**
   * Bound from R.id.mine_info_kknum_text.
   */
  @NonNull
  public final TextView kknumText;

  /**
   * Bound from R.id.mine_info_layout and typed as a FrameLayout, unlike the LinearLayout
   * fansLayout.
   */
  @NonNull
  public final FrameLayout infoLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final ImageView portraitHat;

  @NonNull
  public final ImageButton settingBtn;

  @NonNull
  public final TextView userDesc;

  @NonNull
  public final TextView userTag;

  @NonNull
  public final MineInfoItemView messageBtn;

  @NonNull
  public final MineInfoItemView payBtn;

  @NonNull
  public final MineInfoItemView poetryBtn;

  @NonNull
  public final MineInfoItemView recordBtn;

  @NonNull
  public final MineInfoItemView topicBtn;

  /**
   * Bound from R.id.netuser_vip_status, the only id in this binding without a mine_ prefix.
   */
  @NonNull
  public final ImageView vipStatus;

  /**
   * Private, so instances come only from bind after every view has been found; the arguments
   * follow the field order exactly.
   */
  private FragmentMineMainBinding(@NonNull LinearLayout rootView,
      @NonNull MineInfoItemView downloadBtn, @NonNull MineInfoItemView favoriteBtn,
      @NonNull MineInfoItemView groupBtn, @NonNull TextView fansBtn,
      @NonNull LinearLayout fansLayout, @NonNull TextView focusBtn, @NonNull TextView kknumText,
      @NonNull FrameLayout infoLayout, @NonNull TextView nickname, @NonNull ImageView portrait,
      @NonNull ImageView portraitHat, @NonNull ImageButton settingBtn, @NonNull TextView userDesc,
      @NonNull TextView userTag, @NonNull MineInfoItemView messageBtn,
      @NonNull MineInfoItemView payBtn, @NonNull MineInfoItemView poetryBtn,
      @NonNull MineInfoItemView recordBtn, @NonNull MineInfoItemView topicBtn,
      @NonNull ImageView vipStatus) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.favoriteBtn = favoriteBtn;
    this.groupBtn = groupBtn;
    this.fansBtn = fansBtn;
    this.fansLayout = fansLayout;
    this.focusBtn = focusBtn;
    this.kknumText = kknumText;
    this.infoLayout = infoLayout;
    this.nickname = nickname;
    this.portrait = portrait;
    this.portraitHat = portraitHat;
    this.settingBtn = settingBtn;
    this.userDesc = userDesc;
    this.userTag = userTag;
    this.messageBtn = messageBtn;
    this.payBtn = payBtn;
    this.poetryBtn = poetryBtn;
    this.recordBtn = recordBtn;
    this.topicBtn = topicBtn;
    this.vipStatus = vipStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only contributes layout params;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_mine_main, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set to the failed id. For example, if mine_group_btn is absent, the
    // download and favorite lookups succeed, id stays at R.id.mine_group_btn, and the exception
    // names that resource.
    missingId: {
      // Lookups run in the order of their resource ids, and that order decides which view is
      // reported when several are missing.
      id = R.id.mine_download_btn;
      MineInfoItemView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.mine_favorite_btn;
      MineInfoItemView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.mine_group_btn;
      MineInfoItemView groupBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupBtn == null) {
        break missingId;
      }

      id = R.id.mine_info_fans_btn;
      TextView fansBtn = ViewBindings.findChildViewById(rootView, id);
      if (fansBtn == null) {
        break missingId;
      }

      id = R.id.mine_info_fans_layout;
      LinearLayout fansLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.mine_info_focus_btn;
      TextView focusBtn = ViewBindings.findChildViewById(rootView, id);
      if (focusBtn == null) {
        break missingId;
      }

      id = R.id.mine_info_kknum_text;
      TextView kknumText = ViewBindings.findChildViewById(rootView, id);
      if (kknumText == null) {
        break missingId;
      }

      id = R.id.mine_info_layout;
      // findChildViewById is generic, so a view of a different class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      FrameLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.mine_info_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.mine_info_portrait;
      ImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.mine_info_portrait_hat;
      ImageView portraitHat = ViewBindings.findChildViewById(rootView, id);
      if (portraitHat == null) {
        break missingId;
      }

      id = R.id.mine_info_setting_btn;
      ImageButton settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.mine_info_user_desc;
      TextView userDesc = ViewBindings.findChildViewById(rootView, id);
      if (userDesc == null) {
        break missingId;
      }

      id = R.id.mine_info_user_tag;
      TextView userTag = ViewBindings.findChildViewById(rootView, id);
      if (userTag == null) {
        break missingId;
      }

      id = R.id.mine_message_btn;
      MineInfoItemView messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R.id.mine_pay_btn;
      MineInfoItemView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.mine_poetry_btn;
      MineInfoItemView poetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (poetryBtn == null) {
        break missingId;
      }

      id = R.id.mine_record_btn;
      MineInfoItemView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.mine_topic_btn;
      MineInfoItemView topicBtn = ViewBindings.findChildViewById(rootView, id);
      if (topicBtn == null) {
        break missingId;
      }

      id = R.id.netuser_vip_status;
      ImageView vipStatus = ViewBindings.findChildViewById(rootView, id);
      if (vipStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the rootView field; any
      // other root throws ClassCastException.
      return new FragmentMineMainBinding((LinearLayout) rootView, downloadBtn, favoriteBtn,
          groupBtn, fansBtn, fansLayout, focusBtn, kknumText, infoLayout, nickname, portrait,
          portraitHat, settingBtn, userDesc, userTag, messageBtn, payBtn, poetryBtn, recordBtn,
          topicBtn, vipStatus);
    }
    // Reached only through a break, so id names the first missing view; the message is the fixed
    // prefix followed by the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
