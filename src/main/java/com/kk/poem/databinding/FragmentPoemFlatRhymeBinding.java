/*
 * Wraps the fragment_poem_flat_rhyme layout: a FrameLayout root containing a TextView with ID
 * loading_view and a RecyclerView with ID rhyme_recyclerview. Inflation in either inflate overload
 * ends in bind, which requires both children and otherwise throws NullPointerException carrying
 * the missing view's resource name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class FragmentPoemFlatRhymeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingView;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; it only hands out the
   * instance found under rhyme_recyclerview.
   */
  @NonNull
  public final RecyclerView rhymeRecyclerView;

  private FragmentPoemFlatRhymeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingView, @NonNull RecyclerView rhymeRecyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rhymeRecyclerView = rhymeRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemFlatRhymeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemFlatRhymeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches; when attachToParent is true the root is added afterwards
    // with addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_poem_flat_rhyme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemFlatRhymeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      TextView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        id = R.id.loading_view;
        break missingId;
      }
      // Reached only when loading_view was found; the view under rhyme_recyclerview is cast
      // unchecked, so another view class with this ID throws ClassCastException.
      RecyclerView rhymeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.rhyme_recyclerview);
      if (rhymeRecyclerView == null) {
        id = R.id.rhyme_recyclerview;
        break missingId;
      }
      return new FragmentPoemFlatRhymeBinding((FrameLayout) rootView, loadingView,
          rhymeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
