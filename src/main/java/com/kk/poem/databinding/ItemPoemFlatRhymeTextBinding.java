/*
 * Wraps the item_poem_flat_rhyme_text layout, a RelativeLayout root with two required TextViews.
 * inflate creates the view tree and hands it to bind, which looks the children up one at a time
 * and stops at the first that is absent. If all are found, the constructor stores them in final
 * fields, so callers can use them without null checks.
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

public final class ItemPoemFlatRhymeTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemPoemName;

  /**
   * Only bind calls this, after checking that each view exists.
   */
  private ItemPoemFlatRhymeTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemDesc, @NonNull TextView itemPoemName) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemPoemName = itemPoemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemFlatRhymeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemFlatRhymeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poem_flat_rhyme_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemFlatRhymeTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      // Lookup order decides the error: if both item_desc and item_poem_name are missing, the
      // exception names item_desc only, because the first break skips this step.
      id = R.id.item_poem_name;
      TextView itemPoemName = ViewBindings.findChildViewById(rootView, id);
      if (itemPoemName == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPoemFlatRhymeTextBinding((RelativeLayout) rootView, itemDesc, itemPoemName);
    }
    // id is the last value assigned before the break, which is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
