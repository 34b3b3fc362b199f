/*
 * Inflates R.layout.dialog_tea_coin_charge_dialog and holds typed references to its LinearLayout
 * root and six child views, so callers read fields instead of repeating id lookups. Both inflate
 * overloads funnel into bind, which resolves every child once and builds the immutable holder
 * through the private constructor. A caller with an already inflated view can call bind directly.
 * A layout lacking any of the six ids makes bind throw rather than return a partial binding.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DialogTeaCoinChargeDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot and is the inflated root itself; bind casts it to LinearLayout, so a
   * layout whose root element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPayNow;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView packageRecyclerview;

  private DialogTeaCoinChargeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceText, @NonNull ImageView btnClose, @NonNull TextView btnPayNow,
      @NonNull TextView chargeText, @NonNull ProgressBar loadingView,
      @NonNull RecyclerView packageRecyclerview) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.btnClose = btnClose;
    this.btnPayNow = btnPayNow;
    this.chargeText = chargeText;
    this.loadingView = loadingView;
    this.packageRecyclerview = packageRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeaCoinChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeaCoinChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent, while attaching is left to the explicit addView below; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_tea_coin_charge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeaCoinChargeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order, so the reported id is the earliest absent one: with
      // btn_close and charge_text both absent, the block exits at btn_close and the message names
      // that id.
      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      TextView btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.charge_text;
      TextView chargeText = ViewBindings.findChildViewById(rootView, id);
      if (chargeText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.package_recyclerview;
      RecyclerView packageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (packageRecyclerview == null) {
        break missingId;
      }

      return new DialogTeaCoinChargeDialogBinding((LinearLayout) rootView, balanceText, btnClose,
          btnPayNow, chargeText, loadingView, packageRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
