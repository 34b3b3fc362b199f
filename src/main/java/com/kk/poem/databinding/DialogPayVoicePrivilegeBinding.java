/*
 * Maps the dialog_pay_voice_privilege layout, a FrameLayout root, onto 23 typed fields. They cover
 * a pay-now text and an other-pay-type text, a menu with three pay-type check boxes and three
 * RelativeLayout rows, and month, season and year amount, discount and label texts with their
 * containers. There is also a loading container with its text. inflate produces the tree and
 * passes it to bind, which runs the 23 lookups and constructs the binding only when all succeed;
 * the first failure throws with that id's name. Fields are final and set once, so a binding stays
 * tied to the tree it was built from.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DialogPayVoicePrivilegeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView payNowButton;

  /**
   * Three separate views carry the other pay type: this TextView (btn_paytype_other), the
   * otherPayType row (view_paytype_other) and the otherCheck box (item_other_check).
   */
  @NonNull
  public final TextView otherPayTypeButton;

  @NonNull
  public final LinearLayout inputTypeMenu;

  /**
   * The three pay-type check boxes are independent CheckBox views. This class does not link them,
   * so it does not keep them mutually exclusive.
   */
  @NonNull
  public final CheckBox alipayCheck;

  @NonNull
  public final CheckBox otherCheck;

  @NonNull
  public final CheckBox weixinCheck;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * The money_*, money_*_discount and text_* views for each period are found independently of
   * their *_layout containers. bind does not check that a text actually sits inside the matching
   * layout.
   */
  @NonNull
  public final TextView monthMoney;

  @NonNull
  public final TextView monthMoneyDiscount;

  @NonNull
  public final TextView seasonMoney;

  @NonNull
  public final TextView seasonMoneyDiscount;

  @NonNull
  public final TextView yearMoney;

  @NonNull
  public final TextView yearMoneyDiscount;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final LinearLayout seasonLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView seasonText;

  @NonNull
  public final TextView yearText;

  /**
   * The pay-type rows come from view_paytype_* ids while their check boxes come from item_*_check
   * ids, so each row and its box are separate lookups that can fail separately.
   */
  @NonNull
  public final RelativeLayout alipayPayType;

  @NonNull
  public final RelativeLayout otherPayType;

  @NonNull
  public final RelativeLayout weixinPayType;

  @NonNull
  public final LinearLayout yearLayout;

  /**
   * Parameter order must match the argument order in bind exactly. Many neighbouring parameters
   * share the type TextView, so a swap would compile and bind the wrong views to the fields.
   */
  private DialogPayVoicePrivilegeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView payNowButton, @NonNull TextView otherPayTypeButton,
      @NonNull LinearLayout inputTypeMenu, @NonNull CheckBox alipayCheck,
      @NonNull CheckBox otherCheck, @NonNull CheckBox weixinCheck,
      @NonNull LinearLayout loadingView, @NonNull TextView monthMoney,
      @NonNull TextView monthMoneyDiscount, @NonNull TextView seasonMoney,
      @NonNull TextView seasonMoneyDiscount, @NonNull TextView yearMoney,
      @NonNull TextView yearMoneyDiscount, @NonNull LinearLayout monthLayout,
      @NonNull LinearLayout seasonLayout, @NonNull TextView loadingText,
      @NonNull TextView monthText, @NonNull TextView seasonText, @NonNull TextView yearText,
      @NonNull RelativeLayout alipayPayType, @NonNull RelativeLayout otherPayType,
      @NonNull RelativeLayout weixinPayType, @NonNull LinearLayout yearLayout) {
    this.rootView = rootView;
    this.payNowButton = payNowButton;
    this.otherPayTypeButton = otherPayTypeButton;
    this.inputTypeMenu = inputTypeMenu;
    this.alipayCheck = alipayCheck;
    this.otherCheck = otherCheck;
    this.weixinCheck = weixinCheck;
    this.loadingView = loadingView;
    this.monthMoney = monthMoney;
    this.monthMoneyDiscount = monthMoneyDiscount;
    this.seasonMoney = seasonMoney;
    this.seasonMoneyDiscount = seasonMoneyDiscount;
    this.yearMoney = yearMoney;
    this.yearMoneyDiscount = yearMoneyDiscount;
    this.monthLayout = monthLayout;
    this.seasonLayout = seasonLayout;
    this.loadingText = loadingText;
    this.monthText = monthText;
    this.seasonText = seasonText;
    this.yearText = yearText;
    this.alipayPayType = alipayPayType;
    this.otherPayType = otherPayType;
    this.weixinPayType = weixinPayType;
    this.yearLayout = yearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayVoicePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent, nothing attached, and the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayVoicePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent while leaving attachment to the addView below. That addView throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_pay_voice_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayVoicePrivilegeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The lookups run in alphabetical order of id name, btn_pay_now first and year_layout last,
    // and stop at the first miss. A layout lacking both money_season and text_year reports
    // money_season, since it comes earlier.
    missingId: {
      id = R.id.btn_pay_now;
      TextView payNowButton = ViewBindings.findChildViewById(rootView, id);
      if (payNowButton == null) {
        break missingId;
      }

      id = R.id.btn_paytype_other;
      TextView otherPayTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (otherPayTypeButton == null) {
        break missingId;
      }

      id = R.id.input_type_menu;
      LinearLayout inputTypeMenu = ViewBindings.findChildViewById(rootView, id);
      if (inputTypeMenu == null) {
        break missingId;
      }

      id = R.id.item_alipay_check;
      CheckBox alipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (alipayCheck == null) {
        break missingId;
      }

      id = R.id.item_other_check;
      CheckBox otherCheck = ViewBindings.findChildViewById(rootView, id);
      if (otherCheck == null) {
        break missingId;
      }

      id = R.id.item_weixin_check;
      CheckBox weixinCheck = ViewBindings.findChildViewById(rootView, id);
      if (weixinCheck == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // money_month is checked before money_month_discount because of the alphabetical ordering,
      // not because either depends on the other.
      id = R.id.money_month;
      TextView monthMoney = ViewBindings.findChildViewById(rootView, id);
      if (monthMoney == null) {
        break missingId;
      }

      id = R.id.money_month_discount;
      TextView monthMoneyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (monthMoneyDiscount == null) {
        break missingId;
      }

      id = R.id.money_season;
      TextView seasonMoney = ViewBindings.findChildViewById(rootView, id);
      if (seasonMoney == null) {
        break missingId;
      }

      id = R.id.money_season_discount;
      TextView seasonMoneyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (seasonMoneyDiscount == null) {
        break missingId;
      }

      id = R.id.money_year;
      TextView yearMoney = ViewBindings.findChildViewById(rootView, id);
      if (yearMoney == null) {
        break missingId;
      }

      id = R.id.money_year_discount;
      TextView yearMoneyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (yearMoneyDiscount == null) {
        break missingId;
      }

      id = R.id.month_layout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.season_layout;
      LinearLayout seasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonLayout == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.text_month;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.text_season;
      TextView seasonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonText == null) {
        break missingId;
      }

      id = R.id.text_year;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // The pay-type rows are checked after all text_* ids because view_paytype_* sorts later; a
      // missing row is reported only once every period text has been found.
      id = R.id.view_paytype_alipay;
      RelativeLayout alipayPayType = ViewBindings.findChildViewById(rootView, id);
      if (alipayPayType == null) {
        break missingId;
      }

      id = R.id.view_paytype_other;
      RelativeLayout otherPayType = ViewBindings.findChildViewById(rootView, id);
      if (otherPayType == null) {
        break missingId;
      }

      id = R.id.view_paytype_weixin;
      RelativeLayout weixinPayType = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayType == null) {
        break missingId;
      }

      id = R.id.year_layout;
      LinearLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      // Arguments follow the lookup order above, which is also the constructor's parameter order.
      // rootView is cast to FrameLayout, so any other root type throws ClassCastException here.
      return new DialogPayVoicePrivilegeBinding((FrameLayout) rootView, payNowButton,
          otherPayTypeButton, inputTypeMenu, alipayCheck, otherCheck, weixinCheck, loadingView,
          monthMoney, monthMoneyDiscount, seasonMoney, seasonMoneyDiscount, yearMoney,
          yearMoneyDiscount, monthLayout, seasonLayout, loadingText, monthText, seasonText, yearText,
          alipayPayType, otherPayType, weixinPayType, yearLayout);
    }
    // id still holds the failed lookup's value because each step assigns it before searching. The
    // NullPointerException carries the full resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
