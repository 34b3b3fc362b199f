/*
 * Binds the bbs_group_item_main layout: a LinearLayout root that must contain a RecyclerView, a
 * RelativeLayout, a nested LinearLayout and two TextViews. inflate produces the root from the
 * layout resource and hands off to bind, which looks the five children up in a fixed order and
 * stops at the first one missing. A complete set becomes public final fields beside the root. An
 * incomplete one ends in a NullPointerException built from the missing resource name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class BbsGroupItemMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final TextView itemMoreButton;

  @NonNull
  public final RelativeLayout itemMoreLayout;

  @NonNull
  public final LinearLayout lineGroup;

  @NonNull
  public final TextView lineGroupText;

  private BbsGroupItemMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupRecyclerView, @NonNull TextView itemMoreButton,
      @NonNull RelativeLayout itemMoreLayout, @NonNull LinearLayout lineGroup,
      @NonNull TextView lineGroupText) {
    this.rootView = rootView;
    this.groupRecyclerView = groupRecyclerView;
    this.itemMoreButton = itemMoreButton;
    this.itemMoreLayout = itemMoreLayout;
    this.lineGroup = lineGroup;
    this.lineGroupText = lineGroupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsGroupItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsGroupItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params alone. The root is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bbs_group_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsGroupItemMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried in this order. If group_recyclerview is found but item_more_btn is not, the
      // break leaves id at item_more_btn and the rest are skipped.
      id = R.id.group_recyclerview;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.item_more_btn;
      TextView itemMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreButton == null) {
        break missingId;
      }

      id = R.id.item_more_layout;
      RelativeLayout itemMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreLayout == null) {
        break missingId;
      }

      id = R.id.line_group;
      LinearLayout lineGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineGroup == null) {
        break missingId;
      }

      id = R.id.line_group_text;
      TextView lineGroupText = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new BbsGroupItemMainBinding((LinearLayout) rootView, groupRecyclerView, itemMoreButton,
          itemMoreLayout, lineGroup, lineGroupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
