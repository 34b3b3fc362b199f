/*
 * Inflates R.layout.dynamic_splash_layout and keeps its FrameLayout root with an ImageView, a
 * Volley NetworkImageView and a TextView. Both inflate overloads inflate the layout and call bind.
 * bind looks each child up by id and returns the holder only when all three exist; otherwise it
 * throws with the first absent id's resource name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.poem.R;

public final class DynamicSplashLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dynamicBrand;

  /**
   * Typed as Volley's NetworkImageView, so the view under dynamic_cover must be of that class; a
   * view of another class under that id fails with ClassCastException when bind assigns the lookup
   * result.
   */
  @NonNull
  public final NetworkImageView dynamicCover;

  @NonNull
  public final TextView dynamicIgnore;

  private DynamicSplashLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dynamicBrand, @NonNull NetworkImageView dynamicCover,
      @NonNull TextView dynamicIgnore) {
    this.rootView = rootView;
    this.dynamicBrand = dynamicBrand;
    this.dynamicCover = dynamicCover;
    this.dynamicIgnore = dynamicIgnore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicSplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicSplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dynamic_splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicSplashLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dynamic_brand;
      ImageView dynamicBrand = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBrand == null) {
        break missingId;
      }

      id = R.id.dynamic_cover;
      NetworkImageView dynamicCover = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCover == null) {
        break missingId;
      }

      id = R.id.dynamic_ignore;
      TextView dynamicIgnore = ViewBindings.findChildViewById(rootView, id);
      if (dynamicIgnore == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the three children are already known to be non-null
      // here.
      return new DynamicSplashLayoutBinding((FrameLayout) rootView, dynamicBrand, dynamicCover,
          dynamicIgnore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
