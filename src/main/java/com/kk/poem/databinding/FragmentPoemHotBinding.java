/*
 * Provides the views of the fragment_poem_hot layout: a LinearLayout root with a MultiListView
 * (poem_hot_list), a TextView (poem_hot_loading_text) and a ViewFlipper (poem_hot_view_flipper).
 * Callers either inflate the layout through an inflate overload or pass an existing root to bind.
 * In both cases bind resolves the three children in that order and builds the binding only when
 * all of them exist.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentPoemHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiListView poemHotList;

  @NonNull
  public final TextView poemHotLoadingText;

  /**
   * Typed as ViewFlipper, so the layout's view under poem_hot_view_flipper must be that class or a
   * subclass of it.
   */
  @NonNull
  public final ViewFlipper poemHotViewFlipper;

  private FragmentPoemHotBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView poemHotList, @NonNull TextView poemHotLoadingText,
      @NonNull ViewFlipper poemHotViewFlipper) {
    this.rootView = rootView;
    this.poemHotList = poemHotList;
    this.poemHotLoadingText = poemHotLoadingText;
    this.poemHotViewFlipper = poemHotViewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false regardless of attachToParent, so parent affects only layout
    // params and the explicit addView decides attachment.
    View root = inflater.inflate(R.layout.fragment_poem_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemHotBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      MultiListView poemHotList = ViewBindings.findChildViewById(rootView, R.id.poem_hot_list);
      if (poemHotList == null) {
        id = R.id.poem_hot_list;
        break missingId;
      }
      TextView poemHotLoadingText = ViewBindings.findChildViewById(rootView, R.id.poem_hot_loading_text);
      if (poemHotLoadingText == null) {
        id = R.id.poem_hot_loading_text;
        break missingId;
      }
      ViewFlipper poemHotViewFlipper = ViewBindings.findChildViewById(rootView, R.id.poem_hot_view_flipper);
      if (poemHotViewFlipper == null) {
        id = R.id.poem_hot_view_flipper;
        break missingId;
      }
      return new FragmentPoemHotBinding((LinearLayout) rootView, poemHotList, poemHotLoadingText,
          poemHotViewFlipper);
    }
    // Example: if poem_hot_loading_text is absent, id holds that ID and the message becomes the
    // literal prefix followed by a name ending in id/poem_hot_loading_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
