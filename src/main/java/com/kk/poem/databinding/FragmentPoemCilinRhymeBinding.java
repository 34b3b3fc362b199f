/*
 * Holds the views of the fragment_poem_cilin_rhyme layout: a FrameLayout root, a TextView with ID
 * loading_view and a RecyclerView with ID rhyme_recyclerview. inflate builds the view tree and
 * passes it to bind, which must find both children before it constructs the binding. bind can also
 * be called directly on a view that was inflated elsewhere.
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

public final class FragmentPoemCilinRhymeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingView;

  @NonNull
  public final RecyclerView rhymeRecyclerView;

  private FragmentPoemCilinRhymeBinding(@NonNull FrameLayout rootView,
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
  public static FragmentPoemCilinRhymeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemCilinRhymeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poem_cilin_rhyme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemCilinRhymeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // If loading_view is missing the check stops here, so the error names loading_view even when
      // rhyme_recyclerview is also absent.
      TextView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        id = R.id.loading_view;
        break missingId;
      }
      RecyclerView rhymeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.rhyme_recyclerview);
      if (rhymeRecyclerView == null) {
        id = R.id.rhyme_recyclerview;
        break missingId;
      }
      // The root is cast to FrameLayout; a root of another class throws ClassCastException here,
      // and only after both child checks have passed.
      return new FragmentPoemCilinRhymeBinding((FrameLayout) rootView, loadingView,
          rhymeRecyclerView);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, e.g. one
    // ending in id/loading_view, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
