/*
 * Holds the views of an inflated item_search_fast_match layout: a LinearLayout root with two
 * TextViews for a poem name and an author name. Both inflate overloads build the layout and hand
 * its root to bind, which finds each child by ID and builds the holder. bind also works on a view
 * inflated elsewhere. If a child is missing, bind throws rather than return a partly filled
 * holder.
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

public final class ItemSearchFastMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAuthorName;

  @NonNull
  public final TextView itemPoemName;

  private ItemSearchFastMatchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemAuthorName, @NonNull TextView itemPoemName) {
    this.rootView = rootView;
    this.itemAuthorName = itemAuthorName;
    this.itemPoemName = itemPoemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFastMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFastMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's own root for bind, while the
    // parent still supplies layout parameters. addView does the attaching, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_fast_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFastMatchBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched, so a break out of this block reports the first view
    // found missing.
    missingId: {
      id = R.id.item_author_name;
      TextView itemAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthorName == null) {
        break missingId;
      }

      id = R.id.item_poem_name;
      TextView itemPoemName = ViewBindings.findChildViewById(rootView, id);
      if (itemPoemName == null) {
        break missingId;
      }

      return new ItemSearchFastMatchBinding((LinearLayout) rootView, itemAuthorName, itemPoemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
