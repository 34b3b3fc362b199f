/*
 * Binds the views of the activity_poem_memory_plan_list layout. inflate creates the tree from the
 * layout and delegates to bind, which finds six child views by ID in a fixed order. bind then
 * builds an instance holding them and the root. Callers get the root through getRoot and the
 * widgets through the public fields. If a required ID is missing, no binding is built and a
 * NullPointerException names that ID.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPoemMemoryPlanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPlanNew;

  /**
   * Typed TextView here, so code that treats the empty view as a container, as in other layouts,
   * does not apply to this binding.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final RecyclerView planRecyclerview;

  @NonNull
  public final SwipeRefreshLayout planSwipeRefreshLayout;

  @NonNull
  public final TextView planTitle;

  /**
   * Private; instances come only from bind, after every one of the six views has been found.
   */
  private ActivityPoemMemoryPlanListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPlanNew, @NonNull TextView emptyView, @NonNull ImageButton imageBack,
      @NonNull RecyclerView planRecyclerview, @NonNull SwipeRefreshLayout planSwipeRefreshLayout,
      @NonNull TextView planTitle) {
    this.rootView = rootView;
    this.btnPlanNew = btnPlanNew;
    this.emptyView = emptyView;
    this.imageBack = imageBack;
    this.planRecyclerview = planRecyclerview;
    this.planSwipeRefreshLayout = planSwipeRefreshLayout;
    this.planTitle = planTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemMemoryPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemMemoryPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. When attachToParent is true the root is
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_poem_memory_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemMemoryPlanListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_plan_new;
      // Each ID is searched under rootView independently, so the same ID name, such as image_back,
      // can be reused in other layouts without clashing.
      TextView btnPlanNew = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanNew == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.plan_recyclerview;
      RecyclerView planRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerview == null) {
        break missingId;
      }

      id = R.id.plan_swipeRefreshLayout;
      SwipeRefreshLayout planSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (planSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityPoemMemoryPlanListBinding((LinearLayout) rootView, btnPlanNew, emptyView,
          imageBack, planRecyclerview, planSwipeRefreshLayout, planTitle);
    }
    // If plan_title alone is missing, id was last set to R.id.plan_title, so the message reports
    // that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
