/*
 * Binds the views of the activity_poem_memory_set_list layout. inflate turns the layout into a
 * view tree and passes its root to bind, which finds six required children by ID. bind then
 * constructs an instance holding them with the root cast to LinearLayout. Callers show getRoot and
 * use the public fields. Several IDs here, such as image_back and poem_swipeRefreshLayout, are
 * also used by other layouts. Each bind searches only under its own root, so these names do not
 * clash.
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

public final class ActivityPoemMemorySetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageBack;

  /**
   * Typed FrameLayout; the poem_plan_mine_text TextView bound just below is a separate view found
   * by its own ID.
   */
  @NonNull
  public final FrameLayout poemPlanMineBtn;

  @NonNull
  public final TextView poemPlanMineText;

  @NonNull
  public final RecyclerView poemRecyclerview;

  @NonNull
  public final TextView poemSetTopTitle;

  @NonNull
  public final SwipeRefreshLayout poemSwipeRefreshLayout;

  /**
   * Private, so an instance only exists once bind has found all six views.
   */
  private ActivityPoemMemorySetListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageBack, @NonNull FrameLayout poemPlanMineBtn,
      @NonNull TextView poemPlanMineText, @NonNull RecyclerView poemRecyclerview,
      @NonNull TextView poemSetTopTitle, @NonNull SwipeRefreshLayout poemSwipeRefreshLayout) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.poemPlanMineBtn = poemPlanMineBtn;
    this.poemPlanMineText = poemPlanMineText;
    this.poemRecyclerview = poemRecyclerview;
    this.poemSetTopTitle = poemSetTopTitle;
    this.poemSwipeRefreshLayout = poemSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemMemorySetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemMemorySetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attachment happens by hand when attachToParent is
    // true, and a null parent in that case makes addView fail.
    View root = inflater.inflate(R.layout.activity_poem_memory_set_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemMemorySetListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.image_back;
      // image_back is checked first. If the layout lacks it, no other lookup runs and the error
      // names image_back.
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.poem_plan_mine_btn;
      FrameLayout poemPlanMineBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemPlanMineBtn == null) {
        break missingId;
      }

      id = R.id.poem_plan_mine_text;
      TextView poemPlanMineText = ViewBindings.findChildViewById(rootView, id);
      if (poemPlanMineText == null) {
        break missingId;
      }

      id = R.id.poem_recyclerview;
      RecyclerView poemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (poemRecyclerview == null) {
        break missingId;
      }

      id = R.id.poem_set_top_title;
      TextView poemSetTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (poemSetTopTitle == null) {
        break missingId;
      }

      id = R.id.poem_swipeRefreshLayout;
      SwipeRefreshLayout poemSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (poemSwipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after the last lookup succeeds. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityPoemMemorySetListBinding((LinearLayout) rootView, imageBack,
          poemPlanMineBtn, poemPlanMineText, poemRecyclerview, poemSetTopTitle,
          poemSwipeRefreshLayout);
    }
    // id still holds the ID that failed. For example, a missing poem_set_top_title leaves
    // R.id.poem_set_top_title here, which getResourceName expands to the full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
