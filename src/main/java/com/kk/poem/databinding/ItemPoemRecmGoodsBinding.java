/*
 * Wraps the item_poem_recm_goods layout, a LinearLayout root that holds a nested LinearLayout, a
 * TextView and a RecyclerView. inflate creates the tree, then bind finds the three children in
 * order and stops at the first missing one with a NullPointerException that names it. On success
 * all references are stored in final fields. Nothing here configures the RecyclerView.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemPoemRecmGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root, distinct from rootView itself even though both have the same
   * class.
   */
  @NonNull
  public final LinearLayout lineGroup;

  @NonNull
  public final TextView lineGroupText;

  /**
   * bind only finds this view; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView poemGoodsRecyclerView;

  private ItemPoemRecmGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineGroup, @NonNull TextView lineGroupText,
      @NonNull RecyclerView poemGoodsRecyclerView) {
    this.rootView = rootView;
    this.lineGroup = lineGroup;
    this.lineGroupText = lineGroupText;
    this.poemGoodsRecyclerView = poemGoodsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemRecmGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemRecmGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_poem_recm_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemRecmGoodsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.line_group;
      // The generic lookup casts on assignment, so the view with the line_group id must be a
      // LinearLayout.
      LinearLayout lineGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineGroup == null) {
        break missingId;
      }

      id = R.id.line_group_text;
      TextView lineGroupText = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupText == null) {
        break missingId;
      }

      // Example: if line_group and line_group_text are found but poem_goods_recyclerview is not,
      // the exception names poem_goods_recyclerview.
      id = R.id.poem_goods_recyclerview;
      RecyclerView poemGoodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (poemGoodsRecyclerView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ItemPoemRecmGoodsBinding((LinearLayout) rootView, lineGroup, lineGroupText,
          poemGoodsRecyclerView);
    }
    // id holds the last lookup that failed before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
