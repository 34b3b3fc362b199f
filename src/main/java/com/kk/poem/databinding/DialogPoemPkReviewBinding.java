/*
 * Binds the dialog_poem_pk_review layout, whose root must be a FrameLayout holding a LinearLayout
 * with id content_linearlayout. Both inflate overloads inflate the layout and delegate to bind,
 * the only place the required view is checked. The fields are final and are set only through the
 * private constructor.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DialogPoemPkReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  private DialogPoemPkReviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLinearLayout) {
    this.rootView = rootView;
    this.contentLinearLayout = contentLinearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoemPkReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoemPkReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards means the View handed to bind is always the layout
    // root, never the parent.
    View root = inflater.inflate(R.layout.dialog_poem_pk_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoemPkReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_linearlayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // instead of the missing-view error below.
      return new DialogPoemPkReviewBinding((FrameLayout) rootView, contentLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
