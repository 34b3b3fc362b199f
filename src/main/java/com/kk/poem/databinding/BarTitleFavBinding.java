/*
 * Binds the bar_title_fav layout, a RelativeLayout root holding two ImageViews, a FrameLayout, an
 * ImageButton, a plain View and a TextView. Its last three lookups use the same ids, in the same
 * order, as BarTitleOnlyLayoutBinding, so this layout carries those views plus the sync images and
 * the function container. The inflate overloads feed the new tree to bind, which builds the
 * binding only when all six ids resolve.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class BarTitleFavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favSync;

  @NonNull
  public final ImageView favSyncing;

  /**
   * Typed as FrameLayout, so views can be added to it through the ViewGroup API without a cast.
   */
  @NonNull
  public final FrameLayout funcContainer;

  @NonNull
  public final ImageButton backButton;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  private BarTitleFavBinding(@NonNull RelativeLayout rootView, @NonNull ImageView favSync,
      @NonNull ImageView favSyncing, @NonNull FrameLayout funcContainer,
      @NonNull ImageButton backButton, @NonNull View divider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.favSync = favSync;
    this.favSyncing = favSyncing;
    this.funcContainer = funcContainer;
    this.backButton = backButton;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarTitleFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarTitleFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. With attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.bar_title_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarTitleFavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The sync images are checked before the shared title bar ids. When several views are missing,
    // fav_sync or fav_syncing is the one reported first.
    missingId: {
      id = R.id.fav_sync;
      ImageView favSync = ViewBindings.findChildViewById(rootView, id);
      if (favSync == null) {
        break missingId;
      }

      id = R.id.fav_syncing;
      ImageView favSyncing = ViewBindings.findChildViewById(rootView, id);
      if (favSyncing == null) {
        break missingId;
      }

      id = R.id.func_container;
      FrameLayout funcContainer = ViewBindings.findChildViewById(rootView, id);
      if (funcContainer == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_only_bar_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_only_bar_name;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the root to be of that type, otherwise a
      // ClassCastException replaces the missing-view error.
      return new BarTitleFavBinding((RelativeLayout) rootView, favSync, favSyncing, funcContainer,
          backButton, divider, titleText);
    }
    // The resource name gives the missing id in package:type/entry form within the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
