/*
 * Wraps the item_poem_cilin_rhyme_child layout, a LinearLayout root with one required TextView.
 * Each inflate call passes its root to bind, which resolves the single child by id and returns a
 * binding whose fields are never null.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemPoemCilinRhymeChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rhymeName;

  private ItemPoemCilinRhymeChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rhymeName) {
    this.rootView = rootView;
    this.rhymeName = rhymeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemCilinRhymeChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout params and is not attached
    // anywhere; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemCilinRhymeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the root's layout_* attributes resolve
    // against the parent type without adding it yet.
    View root = inflater.inflate(R.layout.item_poem_cilin_rhyme_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemCilinRhymeChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.rhyme_name;
      TextView rhymeName = ViewBindings.findChildViewById(rootView, id);
      if (rhymeName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemPoemCilinRhymeChildBinding((LinearLayout) rootView, rhymeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
