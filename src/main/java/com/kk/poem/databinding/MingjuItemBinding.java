/*
 * Binds the mingju_item layout, a LinearLayout holding two TextViews exposed as name and summary.
 * bind finds them by ID, name first, and throws a NullPointerException naming the first ID it
 * cannot find; otherwise the private constructor stores both views with the root.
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

public final class MingjuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID item_mingcheng, so the field name differs from the layout ID.
   */
  @NonNull
  public final TextView name;

  /**
   * Bound from the ID item_zhaiyao.
   */
  @NonNull
  public final TextView summary;

  private MingjuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.name = name;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MingjuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: the root is created without parent layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MingjuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mingju_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MingjuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.item_mingcheng;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_zhaiyao;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views, so the constructor never receives
      // null.
      return new MingjuItemBinding((LinearLayout) rootView, name, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
