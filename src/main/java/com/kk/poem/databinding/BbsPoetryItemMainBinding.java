/*
 * Gives typed access to the views of the bbs_poetry_item_main layout. inflate creates the tree and
 * passes its root to bind, which finds two TextViews, a LinearLayout and a RecyclerView by id and
 * wraps them with the root. bind throws an exception naming the first absent id, so a returned
 * binding always has every field set.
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

public final class BbsPoetryItemMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMoreBtn;

  @NonNull
  public final LinearLayout lineGroup;

  @NonNull
  public final TextView lineGroupText;

  /**
   * Exposed as found; this class sets no adapter or layout manager, so the caller must configure
   * it before it shows items.
   */
  @NonNull
  public final RecyclerView poetryRecyclerview;

  private BbsPoetryItemMainBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMoreBtn,
      @NonNull LinearLayout lineGroup, @NonNull TextView lineGroupText,
      @NonNull RecyclerView poetryRecyclerview) {
    this.rootView = rootView;
    this.itemMoreBtn = itemMoreBtn;
    this.lineGroup = lineGroup;
    this.lineGroupText = lineGroupText;
    this.poetryRecyclerview = poetryRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsPoetryItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container, so the
    // returned root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsPoetryItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bbs_poetry_item_main, parent, false);
    // attachToParent requires a non-null parent. The root is added after inflation rather than by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsPoetryItemMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.item_more_btn;
      TextView itemMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreBtn == null) {
        break missingId;
      }

      id = R.id.line_group;
      // lineGroup is typed as a LinearLayout, so if the view with id line_group is another type,
      // the assignment throws ClassCastException.
      LinearLayout lineGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineGroup == null) {
        break missingId;
      }

      id = R.id.line_group_text;
      TextView lineGroupText = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupText == null) {
        break missingId;
      }

      id = R.id.poetry_recyclerview;
      RecyclerView poetryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (poetryRecyclerview == null) {
        break missingId;
      }

      return new BbsPoetryItemMainBinding((LinearLayout) rootView, itemMoreBtn, lineGroup,
          lineGroupText, poetryRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
