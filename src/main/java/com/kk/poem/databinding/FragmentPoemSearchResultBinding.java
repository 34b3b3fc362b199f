/*
 * Binds the fragment_poem_search_result layout to four typed views under a RelativeLayout root:
 * loading and empty TextViews, a ListView and a ViewFlipper. inflate builds the tree and hands it
 * to bind, which can also be called directly on a tree inflated elsewhere. bind looks up the ids
 * in field order, stops at the first one that is absent, and throws a NullPointerException naming
 * it; otherwise it passes all four views to the private constructor.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class FragmentPoemSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView searchLoading;

  @NonNull
  public final TextView searchNone;

  @NonNull
  public final ListView searchResultList;

  @NonNull
  public final ViewFlipper searchResultViewflipper;

  /**
   * Private so that instances exist only after bind has found every view.
   */
  private FragmentPoemSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView searchLoading, @NonNull TextView searchNone,
      @NonNull ListView searchResultList, @NonNull ViewFlipper searchResultViewflipper) {
    this.rootView = rootView;
    this.searchLoading = searchLoading;
    this.searchNone = searchNone;
    this.searchResultList = searchResultList;
    this.searchResultViewflipper = searchResultViewflipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent to resolve the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, so the returned binding's root
    // is always the layout root; a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.fragment_poem_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemSearchResultBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // id is updated before every lookup, so the exception after this block names the view that
    // failed; with several missing, the earliest in this order, starting at search_loading, is
    // reported.
    missingId: {
      id = R.id.search_loading;
      TextView searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.search_none;
      TextView searchNone = ViewBindings.findChildViewById(rootView, id);
      if (searchNone == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      ListView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_result_viewflipper;
      ViewFlipper searchResultViewflipper = ViewBindings.findChildViewById(rootView, id);
      if (searchResultViewflipper == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentPoemSearchResultBinding((RelativeLayout) rootView, searchLoading,
          searchNone, searchResultList, searchResultViewflipper);
    }
    // getResourceName yields the "package:id/name" form, so a missing search_none gives a message
    // ending in ":id/search_none".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
