/*
 * Wraps the poem_search_history_layout layout: a LinearLayout root with a ListView and two
 * TextViews, poemSearchClearHistoryText and poemSearchHistoryText. Both inflate overloads build
 * the tree and hand its root to bind. bind fetches the three children by ID and only then calls
 * the private constructor, so an instance never holds a null field.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class PoemSearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView poemSearchClearHistoryText;

  @NonNull
  public final ListView poemSearchHistoryList;

  @NonNull
  public final TextView poemSearchHistoryText;

  private PoemSearchHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView poemSearchClearHistoryText, @NonNull ListView poemSearchHistoryList,
      @NonNull TextView poemSearchHistoryText) {
    this.rootView = rootView;
    this.poemSearchClearHistoryText = poemSearchClearHistoryText;
    this.poemSearchHistoryList = poemSearchHistoryList;
    this.poemSearchHistoryText = poemSearchHistoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attach, so the root view
   * comes back detached and without parent layout params.
   */
  @NonNull
  public static PoemSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poem_search_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemSearchHistoryLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order: clear-history text, history list, history text. When several
      // are absent, only the first one in that order reaches the error message.
      id = R.id.poem_search_clear_history_text;
      TextView poemSearchClearHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (poemSearchClearHistoryText == null) {
        break missingId;
      }

      id = R.id.poem_search_history_list;
      ListView poemSearchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (poemSearchHistoryList == null) {
        break missingId;
      }

      id = R.id.poem_search_history_text;
      TextView poemSearchHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (poemSearchHistoryText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; the three children are passed in the constructor's
      // parameter order.
      return new PoemSearchHistoryLayoutBinding((LinearLayout) rootView,
          poemSearchClearHistoryText, poemSearchHistoryList, poemSearchHistoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
