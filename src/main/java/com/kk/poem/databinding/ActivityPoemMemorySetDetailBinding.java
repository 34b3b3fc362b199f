/*
 * Binds the views of the activity_poem_memory_set_detail layout. inflate produces the tree and
 * passes its root to bind, which looks up six required children by ID. bind then returns an
 * instance holding them with the LinearLayout root. The public fields are set once in the private
 * constructor and never reassigned, so a binding stays tied to the single tree it was built from.
 * A missing ID aborts bind with an exception naming that ID.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityPoemMemorySetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addSystemPlanText;

  /**
   * Typed FrameLayout rather than a button widget. Callers that attach click handling work with it
   * as a generic view group.
   */
  @NonNull
  public final FrameLayout btnAddSystemPlan;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final TextView poemDetailTitle;

  @NonNull
  public final RecyclerView poemRecyclerview;

  @NonNull
  public final SwipeRefreshLayout poemSwipeRefreshLayout;

  /**
   * Private, so every instance passes through bind's lookups and no field can hold null.
   */
  private ActivityPoemMemorySetDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addSystemPlanText, @NonNull FrameLayout btnAddSystemPlan,
      @NonNull ImageButton imageBack, @NonNull TextView poemDetailTitle,
      @NonNull RecyclerView poemRecyclerview, @NonNull SwipeRefreshLayout poemSwipeRefreshLayout) {
    this.rootView = rootView;
    this.addSystemPlanText = addSystemPlanText;
    this.btnAddSystemPlan = btnAddSystemPlan;
    this.imageBack = imageBack;
    this.poemDetailTitle = poemDetailTitle;
    this.poemRecyclerview = poemRecyclerview;
    this.poemSwipeRefreshLayout = poemSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemMemorySetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemMemorySetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_poem_memory_set_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemMemorySetDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // add_system_plan_text is looked up first, so if it and later views are both missing, the
      // error names this one.
      id = R.id.add_system_plan_text;
      TextView addSystemPlanText = ViewBindings.findChildViewById(rootView, id);
      if (addSystemPlanText == null) {
        break missingId;
      }

      id = R.id.btn_add_system_plan;
      FrameLayout btnAddSystemPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSystemPlan == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.poem_detail_title;
      TextView poemDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (poemDetailTitle == null) {
        break missingId;
      }

      id = R.id.poem_recyclerview;
      RecyclerView poemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (poemRecyclerview == null) {
        break missingId;
      }

      id = R.id.poem_swipeRefreshLayout;
      SwipeRefreshLayout poemSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (poemSwipeRefreshLayout == null) {
        break missingId;
      }

      // All six lookups succeeded, so the root is cast and wrapped. A non-LinearLayout root raises
      // ClassCastException here.
      return new ActivityPoemMemorySetDetailBinding((LinearLayout) rootView, addSystemPlanText,
          btnAddSystemPlan, imageBack, poemDetailTitle, poemRecyclerview, poemSwipeRefreshLayout);
    }
    // For example, if poem_recyclerview is absent, id holds R.id.poem_recyclerview when the block
    // is left, and getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
