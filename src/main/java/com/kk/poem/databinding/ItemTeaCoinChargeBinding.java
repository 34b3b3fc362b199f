/*
 * Holds the views of an inflated item_tea_coin_charge layout, whose FrameLayout root contains a
 * FrameLayout and two TextViews for a package name and a discount amount. inflate builds the
 * layout and hands it to bind. bind resolves the three children by ID in order and throws on the
 * first one it cannot find.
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

public final class ItemTeaCoinChargeBinding implements ViewBinding {
  /**
   * The view bind received, returned unchanged by getRoot and cast to FrameLayout at construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout menuLayout;

  @NonNull
  public final TextView textDiscountMoney;

  @NonNull
  public final TextView textPackageName;

  private ItemTeaCoinChargeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout menuLayout,
      @NonNull TextView textDiscountMoney, @NonNull TextView textPackageName) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.textDiscountMoney = textDiscountMoney;
    this.textPackageName = textPackageName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeaCoinChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeaCoinChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Passing it with attachToRoot true would
    // make inflate return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.item_tea_coin_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeaCoinChargeBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks here with id still set to that view's ID, so the thrown
    // message names it.
    missingId: {
      id = R.id.menu_layout;
      FrameLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.text_discount_money;
      TextView textDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountMoney == null) {
        break missingId;
      }

      id = R.id.text_package_name;
      TextView textPackageName = ViewBindings.findChildViewById(rootView, id);
      if (textPackageName == null) {
        break missingId;
      }

      return new ItemTeaCoinChargeBinding((FrameLayout) rootView, menuLayout, textDiscountMoney,
          textPackageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
