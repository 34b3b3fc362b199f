/*
 * Provides typed references to the fourteen required child views of the activity_member_vip
 * layout, with a LinearLayout as root. inflate builds the view tree and passes its root to bind.
 * bind checks every child by id, one after another, and refuses to build a binding if any is
 * missing, naming the first absent id in a NullPointerException. Once built, every field is
 * non-null and final. Any field read is just a stored reference; no lookup is repeated after bind.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityMemberVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both this and btnBack share their id names with views in other layouts, but each is resolved
   * only beneath this binding's own root.
   */
  @NonNull
  public final ProgressBar bbsLoadingProgress;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnMemberServiceProtocol;

  @NonNull
  public final Button btnStart;

  /**
   * This field and itemWeixinCheck are independent CheckBox references; nothing here links their
   * checked states.
   */
  @NonNull
  public final CheckBox itemAlipayCheck;

  @NonNull
  public final CheckBox itemWeixinCheck;

  @NonNull
  public final TextView memberTimeText;

  @NonNull
  public final TextView memberTypeText;

  @NonNull
  public final LinearLayout memberVipDescLayout;

  /**
   * Only the view reference is held; no adapter or layout manager is attached by this binding.
   */
  @NonNull
  public final RecyclerView packagePriceRecyclerview;

  @NonNull
  public final ImageView userHeadPortrait;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout viewPaytypeAlipay;

  @NonNull
  public final RelativeLayout viewPaytypeWeixin;

  private ActivityMemberVipBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bbsLoadingProgress, @NonNull ImageView btnBack,
      @NonNull TextView btnMemberServiceProtocol, @NonNull Button btnStart,
      @NonNull CheckBox itemAlipayCheck, @NonNull CheckBox itemWeixinCheck,
      @NonNull TextView memberTimeText, @NonNull TextView memberTypeText,
      @NonNull LinearLayout memberVipDescLayout, @NonNull RecyclerView packagePriceRecyclerview,
      @NonNull ImageView userHeadPortrait, @NonNull TextView userName,
      @NonNull RelativeLayout viewPaytypeAlipay, @NonNull RelativeLayout viewPaytypeWeixin) {
    this.rootView = rootView;
    this.bbsLoadingProgress = bbsLoadingProgress;
    this.btnBack = btnBack;
    this.btnMemberServiceProtocol = btnMemberServiceProtocol;
    this.btnStart = btnStart;
    this.itemAlipayCheck = itemAlipayCheck;
    this.itemWeixinCheck = itemWeixinCheck;
    this.memberTimeText = memberTimeText;
    this.memberTypeText = memberTypeText;
    this.memberVipDescLayout = memberVipDescLayout;
    this.packagePriceRecyclerview = packagePriceRecyclerview;
    this.userHeadPortrait = userHeadPortrait;
    this.userName = userName;
    this.viewPaytypeAlipay = viewPaytypeAlipay;
    this.viewPaytypeWeixin = viewPaytypeWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated with no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is done separately below, so the value
    // returned by inflate is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_member_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberVipBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early by break on the first failed lookup. id then still holds that
    // lookup's resource id for the error path after the block.
    missingId: {
      id = R.id.bbs_loading_progress;
      ProgressBar bbsLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (bbsLoadingProgress == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_member_service_protocol;
      TextView btnMemberServiceProtocol = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberServiceProtocol == null) {
        break missingId;
      }

      id = R.id.btn_start;
      // The assignment takes its type from the declared variable, so a view with id btn_start that
      // is not a Button throws ClassCastException instead of returning null.
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.item_alipay_check;
      CheckBox itemAlipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemAlipayCheck == null) {
        break missingId;
      }

      id = R.id.item_weixin_check;
      CheckBox itemWeixinCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemWeixinCheck == null) {
        break missingId;
      }

      id = R.id.member_time_text;
      TextView memberTimeText = ViewBindings.findChildViewById(rootView, id);
      if (memberTimeText == null) {
        break missingId;
      }

      id = R.id.member_type_text;
      TextView memberTypeText = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeText == null) {
        break missingId;
      }

      id = R.id.member_vip_desc_layout;
      LinearLayout memberVipDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberVipDescLayout == null) {
        break missingId;
      }

      // A null here means no view with this id exists beneath the root. A view that exists but is
      // hidden is still found.
      id = R.id.package_price_recyclerview;
      RecyclerView packagePriceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceRecyclerview == null) {
        break missingId;
      }

      id = R.id.user_head_portrait;
      ImageView userHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userHeadPortrait == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_paytype_alipay;
      RelativeLayout viewPaytypeAlipay = ViewBindings.findChildViewById(rootView, id);
      if (viewPaytypeAlipay == null) {
        break missingId;
      }

      // Last of the fourteen checks. If only this view is absent, the thirteen lookups before it
      // succeed and the error names view_paytype_weixin.
      id = R.id.view_paytype_weixin;
      RelativeLayout viewPaytypeWeixin = ViewBindings.findChildViewById(rootView, id);
      if (viewPaytypeWeixin == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; two views of the same type
      // swapped here would still compile but bind the wrong views.
      return new ActivityMemberVipBinding((LinearLayout) rootView, bbsLoadingProgress, btnBack,
          btnMemberServiceProtocol, btnStart, itemAlipayCheck, itemWeixinCheck, memberTimeText,
          memberTypeText, memberVipDescLayout, packagePriceRecyclerview, userHeadPortrait, userName,
          viewPaytypeAlipay, viewPaytypeWeixin);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so a missing
    // user_name reads "Missing required view with ID: com.kk.poem:id/user_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
