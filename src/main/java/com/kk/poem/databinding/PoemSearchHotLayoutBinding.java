/*
 * Wraps the hot-search layout in an object that holds typed, non-null references to its root
 * LinearLayout and six child views, so callers use fields instead of repeated id lookups. Both
 * inflate overloads end in bind, and a caller that already has the inflated tree can call bind
 * directly. bind looks up every child in a fixed order. It then either builds the object with all
 * of them or throws, naming the first id it could not find, so a returned instance never holds a
 * null view.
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
import com.opensource.FlowLayout.TagFlowLayout;

public final class PoemSearchHotLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView classifiedText;

  @NonNull
  public final TagFlowLayout searchHotFlowLayout;

  @NonNull
  public final TextView searchHotRecText1;

  @NonNull
  public final TextView searchHotRecText2;

  @NonNull
  public final TextView searchHotRecText3;

  @NonNull
  public final TextView searchHotText;

  private PoemSearchHotLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView classifiedText, @NonNull TagFlowLayout searchHotFlowLayout,
      @NonNull TextView searchHotRecText1, @NonNull TextView searchHotRecText2,
      @NonNull TextView searchHotRecText3, @NonNull TextView searchHotText) {
    this.rootLayout = rootLayout;
    this.classifiedText = classifiedText;
    this.searchHotFlowLayout = searchHotFlowLayout;
    this.searchHotRecText1 = searchHotRecText1;
    this.searchHotRecText2 = searchHotRecText2;
    this.searchHotRecText3 = searchHotRecText3;
    this.searchHotText = searchHotText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PoemSearchHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemSearchHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params that suit that parent.
    // Attaching happens separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.poem_search_hot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemSearchHotLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor, so the throw below
    // runs only then, with id holding the failing id. Lookups run in field order: if
    // classified_text is found but search_hot_flowlayout is not, the message names
    // search_hot_flowlayout.
    missingId: {
      id = R.id.classified_text;
      TextView classifiedText = ViewBindings.findChildViewById(rootView, id);
      if (classifiedText == null) {
        break missingId;
      }

      id = R.id.search_hot_flowlayout;
      TagFlowLayout searchHotFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHotFlowLayout == null) {
        break missingId;
      }

      id = R.id.search_hot_rec_text_1;
      TextView searchHotRecText1 = ViewBindings.findChildViewById(rootView, id);
      if (searchHotRecText1 == null) {
        break missingId;
      }

      id = R.id.search_hot_rec_text_2;
      TextView searchHotRecText2 = ViewBindings.findChildViewById(rootView, id);
      if (searchHotRecText2 == null) {
        break missingId;
      }

      id = R.id.search_hot_rec_text_3;
      TextView searchHotRecText3 = ViewBindings.findChildViewById(rootView, id);
      if (searchHotRecText3 == null) {
        break missingId;
      }

      id = R.id.search_hot_text;
      TextView searchHotText = ViewBindings.findChildViewById(rootView, id);
      if (searchHotText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of any other type
      // fails here rather than at first use.
      return new PoemSearchHotLayoutBinding((LinearLayout) rootView, classifiedText,
          searchHotFlowLayout, searchHotRecText1, searchHotRecText2, searchHotRecText3,
          searchHotText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
