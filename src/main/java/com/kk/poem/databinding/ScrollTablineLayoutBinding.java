/*
 * Binds R.layout.scroll_tabline_layout, a FrameLayout root holding one tab_cursor image; inflate
 * builds the tree and bind checks that the cursor is present before wrapping both in a holder.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ScrollTablineLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tabCursor;

  private ScrollTablineLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView tabCursor) {
    this.rootView = rootView;
    this.tabCursor = tabCursor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollTablineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollTablineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_tabline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollTablineLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child the block can only break on tab_cursor, so the thrown
    // NullPointerException always carries that id's resource name from getResourceName.
    missingId: {
      id = R.id.tab_cursor;
      ImageView tabCursor = ViewBindings.findChildViewById(rootView, id);
      if (tabCursor == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ScrollTablineLayoutBinding((FrameLayout) rootView, tabCursor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
