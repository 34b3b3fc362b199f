/*
 * Wraps the poem_search_fast_match_list layout, a LinearLayout root holding a ListView and a
 * TextView. Callers get an instance from inflate or bind. bind looks up the list first and the
 * text second, and the private constructor stores both beside the root. The binding only holds
 * references, so any adapter for the ListView is set by the caller.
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

public final class PoemSearchFastMatchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ListView found under the poem_search_fast_match_list ID. It shares its name with the
   * layout file but is a child inside it, not the root.
   */
  @NonNull
  public final ListView poemSearchFastMatchList;

  @NonNull
  public final TextView searchFastText;

  private PoemSearchFastMatchListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView poemSearchFastMatchList, @NonNull TextView searchFastText) {
    this.rootView = rootView;
    this.poemSearchFastMatchList = poemSearchFastMatchList;
    this.searchFastText = searchFastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoemSearchFastMatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemSearchFastMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poem_search_fast_match_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemSearchFastMatchListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.poem_search_fast_match_list;
      ListView poemSearchFastMatchList = ViewBindings.findChildViewById(rootView, id);
      if (poemSearchFastMatchList == null) {
        break missingId;
      }

      id = R.id.search_fast_text;
      TextView searchFastText = ViewBindings.findChildViewById(rootView, id);
      if (searchFastText == null) {
        break missingId;
      }

      return new PoemSearchFastMatchListBinding((LinearLayout) rootView, poemSearchFastMatchList,
          searchFastText);
    }
    // id was set just before the failing lookup. So with the list present but search_fast_text
    // absent, the message names search_fast_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
