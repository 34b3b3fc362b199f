/*
 * Binds the ac_create_topic_desc layout: a LinearLayout root with three required TextViews,
 * condition1 to condition3. inflate builds the tree from R.layout.ac_create_topic_desc and hands
 * it to bind. bind finds the three views in numeric order and builds the binding from them. A
 * missing id makes bind throw a NullPointerException whose message carries that id's resource
 * name.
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

public final class AcCreateTopicDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * First of three parallel TextViews; bind checks them in the order 1, 2, 3, so the error names
   * the lowest-numbered one that is missing.
   */
  @NonNull
  public final TextView condition1;

  @NonNull
  public final TextView condition2;

  @NonNull
  public final TextView condition3;

  private AcCreateTopicDescBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView condition1, @NonNull TextView condition2, @NonNull TextView condition3) {
    this.rootLayout = rootLayout;
    this.condition1 = condition1;
    this.condition2 = condition2;
    this.condition3 = condition3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AcCreateTopicDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCreateTopicDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; it is attached explicitly below, so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.ac_create_topic_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCreateTopicDescBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path can report which condition view
    // was absent.
    int id;
    missingId: {
      id = R.id.condition_1;
      TextView condition1 = ViewBindings.findChildViewById(rootView, id);
      if (condition1 == null) {
        break missingId;
      }

      id = R.id.condition_2;
      TextView condition2 = ViewBindings.findChildViewById(rootView, id);
      if (condition2 == null) {
        break missingId;
      }

      id = R.id.condition_3;
      TextView condition3 = ViewBindings.findChildViewById(rootView, id);
      if (condition3 == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a LinearLayout.
      return new AcCreateTopicDescBinding((LinearLayout) rootView, condition1, condition2,
          condition3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
