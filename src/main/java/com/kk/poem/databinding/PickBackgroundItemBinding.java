/*
 * Binds the pick_background_item layout, a LinearLayout root with two ImageViews and a
 * FrameLayout. bind looks up image, edgeImage and imageLayout in that order and returns a binding
 * only when all three are found. Otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class PickBackgroundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Found under pick_background_img_edge, a different ID from image, so the two fields are
   * distinct views.
   */
  @NonNull
  public final ImageView edgeImage;

  @NonNull
  public final FrameLayout imageLayout;

  private PickBackgroundItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView edgeImage, @NonNull FrameLayout imageLayout) {
    this.rootView = rootView;
    this.image = image;
    this.edgeImage = edgeImage;
    this.imageLayout = imageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false; when a parent is given it supplies layout params,
    // and addView below does the attaching, so bind gets the item root.
    View root = inflater.inflate(R.layout.pick_background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickBackgroundItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.pick_background_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pick_background_img_edge;
      ImageView edgeImage = ViewBindings.findChildViewById(rootView, id);
      if (edgeImage == null) {
        break missingId;
      }

      // Lookup order only decides which ID an error reports; for example, with both images present
      // and this layout missing, the message names pick_background_img_layout.
      id = R.id.pick_background_img_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      return new PickBackgroundItemBinding((LinearLayout) rootView, image, edgeImage, imageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
