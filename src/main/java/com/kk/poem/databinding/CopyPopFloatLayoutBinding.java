/*
 * Binds the copy_pop_float_layout layout: its root LinearLayout, exposed both through getRoot and
 * as container, and one child TextView, copyAllText. inflate creates the layout and calls bind,
 * which throws a NullPointerException naming the copy_all_text resource when that child is absent.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class CopyPopFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyAllText;

  @NonNull
  public final LinearLayout container;

  private CopyPopFloatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copyAllText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.copyAllText = copyAllText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyPopFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyPopFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.copy_pop_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyPopFloatLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any failure here reports R.id.copy_all_text. rootView itself
      // is not searched, so the ID must sit on a descendant.
      id = R.id.copy_all_text;
      TextView copyAllText = ViewBindings.findChildViewById(rootView, id);
      if (copyAllText == null) {
        break missingId;
      }

      // container is the root under a second name, so both fields point at one object. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new CopyPopFloatLayoutBinding((LinearLayout) rootView, copyAllText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
