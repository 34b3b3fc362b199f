/*
 * Binds the activity_poem_flat_rhyme layout, keeping its LinearLayout root, a TextView, a
 * RecyclerView, and a nested BarTitleOnlyLayoutBinding for the rhyme_top_layout child. Inflation
 * goes through bind, which checks each child ID in turn and throws on the first one absent, so a
 * returned holder has every field set.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPoemFlatRhymeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingView;

  @NonNull
  public final RecyclerView rhymeRecyclerView;

  @NonNull
  public final BarTitleOnlyLayoutBinding rhymeTopLayout;

  private ActivityPoemFlatRhymeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingView, @NonNull RecyclerView rhymeRecyclerView,
      @NonNull BarTitleOnlyLayoutBinding rhymeTopLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rhymeRecyclerView = rhymeRecyclerView;
    this.rhymeTopLayout = rhymeTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemFlatRhymeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemFlatRhymeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching is left to the addView below so it happens
    // once, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_poem_flat_rhyme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemFlatRhymeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run loading_view, rhyme_recyclerview, then rhyme_top_layout; the first null exits
    // the block with id on that entry.
    missingId: {
      id = R.id.loading_view;
      TextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rhyme_recyclerview;
      RecyclerView rhymeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rhymeRecyclerView == null) {
        break missingId;
      }

      id = R.id.rhyme_top_layout;
      View rhymeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rhymeTopLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the included view is found, so a missing
      // rhyme_top_layout is reported through this class's message.
      BarTitleOnlyLayoutBinding binding_rhymeTopLayout = BarTitleOnlyLayoutBinding.bind(rhymeTopLayout);

      // The cast requires the bound root to be a LinearLayout.
      return new ActivityPoemFlatRhymeBinding((LinearLayout) rootView, loadingView,
          rhymeRecyclerView, binding_rhymeTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
