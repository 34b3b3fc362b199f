/*
 * Binds the item_buy_privilege_list layout, exposing its buy-again button text plus its fee,
 * package name, privilege name and time text views as final typed fields. Inflation always goes
 * through bind, which resolves the five children in a fixed order, fails on the first one that is
 * absent and casts the root to LinearLayout. Only bind calls the constructor, so no instance
 * exists with a missing view.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemBuyPrivilegeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuyAgain;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final TextView privilegeNameText;

  @NonNull
  public final TextView timeText;

  private ItemBuyPrivilegeListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBuyAgain, @NonNull TextView feeText,
      @NonNull TextView packageNameText, @NonNull TextView privilegeNameText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.btnBuyAgain = btnBuyAgain;
    this.feeText = feeText;
    this.packageNameText = packageNameText;
    this.privilegeNameText = privilegeNameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent's layout params apply while the caller
    // decides whether to attach. With attachToParent true and a null parent, the addView call
    // throws.
    View root = inflater.inflate(R.layout.item_buy_privilege_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPrivilegeListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Trace: if package_name_text is absent, the btn_buy_again and fee_text lookups succeed, id is
    // set to package_name_text's ID and the break fires. The exception then names that entry, and
    // privilege_name_text and time_text are never checked.
    missingId: {
      id = R.id.btn_buy_again;
      // ViewBindings.findChildViewById searches the views below the root, not the root itself, and
      // returns null when rootView is not a ViewGroup. That null sends control to the error path.
      TextView btnBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyAgain == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.package_name_text;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.privilege_name_text;
      TextView privilegeNameText = ViewBindings.findChildViewById(rootView, id);
      if (privilegeNameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Field order follows the constructor's parameter order, so when views are added or
      // reordered, both must change together.
      return new ItemBuyPrivilegeListBinding((LinearLayout) rootView, btnBuyAgain, feeText,
          packageNameText, privilegeNameText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
