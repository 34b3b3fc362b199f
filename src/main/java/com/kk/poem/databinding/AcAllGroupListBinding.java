/*
 * Binds the R.layout.ac_all_group_list tree and exposes its one required FrameLayout child, found
 * by id when bind runs. The inflate overloads lead into bind, which throws with the id's name if
 * that child is missing.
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

public final class AcAllGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout groupContentLayout;

  private AcAllGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout groupContentLayout) {
    this.rootView = rootView;
    this.groupContentLayout = groupContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAllGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAllGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false so the inflated root, not the parent, is returned; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ac_all_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAllGroupListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.group_content_layout;
      FrameLayout groupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupContentLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new AcAllGroupListBinding((LinearLayout) rootView, groupContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
