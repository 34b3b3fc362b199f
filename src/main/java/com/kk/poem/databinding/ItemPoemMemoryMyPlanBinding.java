/*
 * Wraps the item_poem_memory_my_plan layout, a FrameLayout root with three required TextViews for
 * plan name, status and time. inflate creates the tree and bind resolves the children in that
 * order. Each lookup that succeeds moves on to the next; the first failure leaves its id in place
 * for the exception message. The binding is built only after all three are found.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemPoemMemoryMyPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planStatus;

  @NonNull
  public final TextView planTime;

  /**
   * Private, so a binding can be obtained only through inflate or bind.
   */
  private ItemPoemMemoryMyPlanBinding(@NonNull FrameLayout rootView, @NonNull TextView planName,
      @NonNull TextView planStatus, @NonNull TextView planTime) {
    this.rootView = rootView;
    this.planName = planName;
    this.planStatus = planStatus;
    this.planTime = planTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemMemoryMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemMemoryMyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poem_memory_my_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemMemoryMyPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps it pointing at the view being searched for, which
      // is the one reported if this lookup fails.
      id = R.id.plan_status;
      TextView planStatus = ViewBindings.findChildViewById(rootView, id);
      if (planStatus == null) {
        break missingId;
      }

      // Example: if plan_name and plan_status exist but plan_time does not, the exception names
      // plan_time.
      id = R.id.plan_time;
      TextView planTime = ViewBindings.findChildViewById(rootView, id);
      if (planTime == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemPoemMemoryMyPlanBinding((FrameLayout) rootView, planName, planStatus, planTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
