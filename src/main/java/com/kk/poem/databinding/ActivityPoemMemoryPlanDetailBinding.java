/*
 * Binds the views of the activity_poem_memory_plan_detail layout. inflate produces the view tree
 * and passes its root to bind, which finds eight required child views by ID. It then stores them,
 * with the root cast to LinearLayout, in public final fields. If any lookup fails, the whole bind
 * fails with the name of the first missing ID, so a caller holding an instance can use every field
 * without null checks.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class ActivityPoemMemoryPlanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddPoem;

  @NonNull
  public final TextView btnAddPoemText;

  @NonNull
  public final ImageButton btnPoemMore;

  /**
   * Typed LinearLayout in this layout, while the plan list layout types its empty_view as a
   * TextView. Each binding class reflects its own layout.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final TextView poemDetailTitle;

  /**
   * Holds the view with ID poem_lsw, typed as the project's MultiListView class, so the layout
   * must declare that exact class or a subclass for the assignment to hold.
   */
  @NonNull
  public final MultiListView poemLsw;

  @NonNull
  public final SwipeRefreshLayout poemSwipeRefreshLayout;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all eight
   * lookups have returned non-null views.
   */
  private ActivityPoemMemoryPlanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddPoem, @NonNull TextView btnAddPoemText,
      @NonNull ImageButton btnPoemMore, @NonNull LinearLayout emptyView,
      @NonNull ImageButton imageBack, @NonNull TextView poemDetailTitle,
      @NonNull MultiListView poemLsw, @NonNull SwipeRefreshLayout poemSwipeRefreshLayout) {
    this.rootView = rootView;
    this.btnAddPoem = btnAddPoem;
    this.btnAddPoemText = btnAddPoemText;
    this.btnPoemMore = btnPoemMore;
    this.emptyView = emptyView;
    this.imageBack = imageBack;
    this.poemDetailTitle = poemDetailTitle;
    this.poemLsw = poemLsw;
    this.poemSwipeRefreshLayout = poemSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemMemoryPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemMemoryPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation goes through the layout resource with attachToParent forced to false, so the root
    // is always the layout's own top view. When attachToParent is true, parent must be non-null
    // because it is attached by hand.
    View root = inflater.inflate(R.layout.activity_poem_memory_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemMemoryPlanDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add_poem;
      // Each lookup assigns id before searching, so when the block is left early id names exactly
      // the view that was not found.
      ImageView btnAddPoem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPoem == null) {
        break missingId;
      }

      id = R.id.btn_add_poem_text;
      TextView btnAddPoemText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPoemText == null) {
        break missingId;
      }

      id = R.id.btn_poem_more;
      ImageButton btnPoemMore = ViewBindings.findChildViewById(rootView, id);
      if (btnPoemMore == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.poem_lsw;
      MultiListView poemLsw = ViewBindings.findChildViewById(rootView, id);
      if (poemLsw == null) {
        break missingId;
      }

      id = R.id.poem_swipeRefreshLayout;
      SwipeRefreshLayout poemSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (poemSwipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups broke out. The cast requires the layout root
      // to be a LinearLayout.
      return new ActivityPoemMemoryPlanDetailBinding((LinearLayout) rootView, btnAddPoem,
          btnAddPoemText, btnPoemMore, emptyView, imageBack, poemDetailTitle, poemLsw,
          poemSwipeRefreshLayout);
    }
    // For example, if poem_lsw is absent while the five views checked before it were found, id is
    // R.id.poem_lsw and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
