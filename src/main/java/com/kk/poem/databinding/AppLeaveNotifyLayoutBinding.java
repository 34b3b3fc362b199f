/*
 * Binds a layout whose only exposed view is its LinearLayout root, so there are no child fields.
 * bind performs no child lookups and cannot fail for a missing id. It only rejects a null view and
 * casts the root. Both inflate overloads inflate the layout and pass its root to bind.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kk.poem.R;

public final class AppLeaveNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppLeaveNotifyLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLeaveNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLeaveNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent is needed when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.app_leave_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLeaveNotifyLayoutBinding bind(@NonNull View rootView) {
    // There is no child lookup that would fail first on a null view, so this explicit check throws
    // a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new AppLeaveNotifyLayoutBinding((LinearLayout) rootView);
  }
}
