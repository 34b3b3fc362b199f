/*
 * Binds the item_buy_privilege_package layout, whose root is a FrameLayout. The binding exposes a
 * nested FrameLayout and three text views for the name and the discount and saving amounts. The
 * inflate overloads create the tree and defer to bind. bind looks up the four children in order
 * and builds the binding only after all of them are found. A missing child ends in an exception
 * that carries its resource name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemBuyPrivilegePackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout menuLayout;

  @NonNull
  public final TextView textDiscountMoney;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSaveMoney;

  private ItemBuyPrivilegePackageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout menuLayout, @NonNull TextView textDiscountMoney,
      @NonNull TextView textName, @NonNull TextView textSaveMoney) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.textDiscountMoney = textDiscountMoney;
    this.textName = textName;
    this.textSaveMoney = textSaveMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPrivilegePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPrivilegePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create fitting layout params. The actual attach
    // happens below, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_buy_privilege_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPrivilegePackageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.menu_layout;
      // The generic lookup takes its type from the assignment target. If the view with the
      // menu_layout ID is not a FrameLayout, the implicit cast throws ClassCastException rather
      // than returning null.
      FrameLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.text_discount_money;
      TextView textDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountMoney == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_save_money;
      TextView textSaveMoney = ViewBindings.findChildViewById(rootView, id);
      if (textSaveMoney == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout. Any other root type
      // makes bind throw ClassCastException.
      return new ItemBuyPrivilegePackageBinding((FrameLayout) rootView, menuLayout,
          textDiscountMoney, textName, textSaveMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
