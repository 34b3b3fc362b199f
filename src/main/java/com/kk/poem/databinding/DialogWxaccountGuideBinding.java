/*
 * Inflates R.layout.dialog_wxaccount_guide, whose root is a FrameLayout with no required children,
 * and wraps that root. bind does no id lookups, so it cannot fail on an absent child; it only
 * rejects a null view and casts.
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

public final class DialogWxaccountGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  private DialogWxaccountGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxaccountGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxaccountGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wxaccount_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxaccountGuideBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation, which is not enforced at run time; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout and rootView are the same object, so the root is exposed twice, once through getRoot
    // and once through the public field.
    FrameLayout layout = (FrameLayout) rootView;

    return new DialogWxaccountGuideBinding((FrameLayout) rootView, layout);
  }
}
