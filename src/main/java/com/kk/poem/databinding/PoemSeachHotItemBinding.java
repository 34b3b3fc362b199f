/*
 * Wraps the poem_seach_hot_item layout, a LinearLayout root with a single TextView,
 * flowHotItemText. Both inflate overloads build the tree and end in bind, which requires that one
 * child before calling the private constructor.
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

public final class PoemSeachHotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flowHotItemText;

  private PoemSeachHotItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flowHotItemText) {
    this.rootView = rootView;
    this.flowHotItemText = flowHotItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoemSeachHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemSeachHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attachment happens
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.poem_seach_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemSeachHotItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.flow_hot_item_text;
      TextView flowHotItemText = ViewBindings.findChildViewById(rootView, id);
      if (flowHotItemText == null) {
        break missingId;
      }

      // With a single lookup, the missing-view path can only name flow_hot_item_text. A root that
      // is not a LinearLayout fails on this cast instead.
      return new PoemSeachHotItemBinding((LinearLayout) rootView, flowHotItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
