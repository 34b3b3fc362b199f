/*
 * Gives typed access to the views of the ac_scale_image layout: a FrameLayout root holding one
 * GestureImageView. Callers either use one of the two inflate methods, which both end in bind, or
 * hand an already inflated root straight to bind. bind finds the child by ID and builds the holder
 * with final fields, or throws if the child is absent.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.polites.android.GestureImageView;

public final class AcScaleImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GestureImageView scaleImageLarge;

  private AcScaleImageBinding(@NonNull FrameLayout rootView,
      @NonNull GestureImageView scaleImageLarge) {
    this.rootView = rootView;
    this.scaleImageLarge = scaleImageLarge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcScaleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcScaleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies matching layout params. Attachment is done by hand below, so bind always receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.ac_scale_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcScaleImageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.scale_image_large;
      GestureImageView scaleImageLarge = ViewBindings.findChildViewById(rootView, id);
      if (scaleImageLarge == null) {
        break missingId;
      }

      return new AcScaleImageBinding((FrameLayout) rootView, scaleImageLarge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
