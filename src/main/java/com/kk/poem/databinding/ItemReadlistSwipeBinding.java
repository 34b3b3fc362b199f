/*
 * Binds a swipe-row item whose root is a SwipeLayout and exposes a delete button container and its
 * text. bind resolves the two required children, then reuses the root itself as swipeLayout, so
 * rootView and swipeLayout are the same object.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.opensource.AndroidSwipeLayout.SwipeLayout;

public final class ItemReadlistSwipeBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RelativeLayout deleteBtn;

  @NonNull
  public final TextView deleteText;

  /**
   * Same object as the root returned by getRoot; no separate lookup backs it.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  private ItemReadlistSwipeBinding(@NonNull SwipeLayout rootView,
      @NonNull RelativeLayout deleteBtn, @NonNull TextView deleteText,
      @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.deleteText = deleteText;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadlistSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadlistSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the SwipeLayout root itself is returned and handed to bind;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_readlist_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadlistSwipeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_swipe_delete_btn;
      RelativeLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.item_swipe_delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // The root needs no lookup, only a cast; a root of another class throws ClassCastException
      // here, after both children were found.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new ItemReadlistSwipeBinding((SwipeLayout) rootView, deleteBtn, deleteText,
          swipeLayout);
    }
    // id is item_swipe_delete_btn or item_swipe_delete_text, whichever lookup came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
