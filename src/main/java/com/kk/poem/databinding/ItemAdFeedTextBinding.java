/*
 * Binds the item_ad_feed_text layout, whose only exposed view is its FrameLayout root. Unlike the
 * ID-based bindings, bind does no child lookup: it checks for null and casts.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kk.poem.R;

public final class ItemAdFeedTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout feedTextLayout;

  private ItemAdFeedTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedTextLayout) {
    this.rootView = rootView;
    this.feedTextLayout = feedTextLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdFeedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdFeedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_feed_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdFeedTextBinding bind(@NonNull View rootView) {
    // No child lookup runs here that could fail, so without this check a null root would be cast
    // to null and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the root view itself, not a child, so feedTextLayout and getRoot return the same
    // FrameLayout; the cast throws ClassCastException for any other root type.
    FrameLayout feedTextLayout = (FrameLayout) rootView;

    return new ItemAdFeedTextBinding((FrameLayout) rootView, feedTextLayout);
  }
}
