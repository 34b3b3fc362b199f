/*
 * Binds the layout_member_price layout to typed fields so callers skip repeated id lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind resolves six children by id and
 * creates the instance through the private constructor, and it can also be called on a tree
 * inflated elsewhere. The FrameLayout root and every child reference are final and fixed once the
 * constructor runs.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class LayoutMemberPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to R.id.btn_good_number_more, which bind checks first.
   */
  @NonNull
  public final TextView btnGoodNumberMore;

  @NonNull
  public final TextView firstPackageName;

  @NonNull
  public final TextView firstPackagePrice;

  @NonNull
  public final LinearLayout firstPriceLayout;

  @NonNull
  public final LinearLayout longTimeLayout;

  @NonNull
  public final TextView packageGoodNumber;

  private LayoutMemberPriceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnGoodNumberMore, @NonNull TextView firstPackageName,
      @NonNull TextView firstPackagePrice, @NonNull LinearLayout firstPriceLayout,
      @NonNull LinearLayout longTimeLayout, @NonNull TextView packageGoodNumber) {
    this.rootView = rootView;
    this.btnGoodNumberMore = btnGoodNumberMore;
    this.firstPackageName = firstPackageName;
    this.firstPackagePrice = firstPackagePrice;
    this.firstPriceLayout = firstPriceLayout;
    this.longTimeLayout = longTimeLayout;
    this.packageGoodNumber = packageGoodNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static LayoutMemberPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, then attaches with addView, so bind receives the
   * layout's own root and not the parent. A non-null parent still lets the inflater build layout
   * params for that root. Passing true requires a non-null parent, because addView is called on
   * it.
   */
  @NonNull
  public static LayoutMemberPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_member_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are checked in field order and the search stops at the first absent one. If both
   * btn_good_number_more and package_good_number are missing, only btn_good_number_more is
   * reported.
   */
  @NonNull
  public static LayoutMemberPriceBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_good_number_more;
      TextView btnGoodNumberMore = ViewBindings.findChildViewById(rootView, id);
      if (btnGoodNumberMore == null) {
        break missingId;
      }

      id = R.id.first_package_name;
      TextView firstPackageName = ViewBindings.findChildViewById(rootView, id);
      if (firstPackageName == null) {
        break missingId;
      }

      id = R.id.first_package_price;
      TextView firstPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (firstPackagePrice == null) {
        break missingId;
      }

      id = R.id.first_price_layout;
      LinearLayout firstPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstPriceLayout == null) {
        break missingId;
      }

      id = R.id.long_time_layout;
      LinearLayout longTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (longTimeLayout == null) {
        break missingId;
      }

      id = R.id.package_good_number;
      TextView packageGoodNumber = ViewBindings.findChildViewById(rootView, id);
      if (packageGoodNumber == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here
      // even when all six children were found.
      return new LayoutMemberPriceBinding((FrameLayout) rootView, btnGoodNumberMore,
          firstPackageName, firstPackagePrice, firstPriceLayout, longTimeLayout,
          packageGoodNumber);
    }
    // getResourceName turns the int id back into its package:type/entry form, so the message reads
    // "Missing required view with ID: <package>:id/first_package_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
