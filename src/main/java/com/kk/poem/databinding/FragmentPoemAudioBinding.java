/*
 * Binds the fragment_poem_audio layout: a RelativeLayout root with a TextView under ID emptyView
 * and a ListView under ID poem_audio_lsw. Callers either inflate through one of the two inflate
 * methods or hand an existing view to bind. Every route ends in bind, which checks both children
 * in declaration order and fails with the first missing one's name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class FragmentPoemAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView poemAudioListView;

  private FragmentPoemAudioBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyView,
      @NonNull ListView poemAudioListView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.poemAudioListView = poemAudioListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poem_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The lookup searches below the root, and its result is cast to TextView without a check, so
      // a view of another class under this ID fails with ClassCastException rather than the
      // missing-view error.
      TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        id = R.id.emptyView;
        break missingId;
      }
      ListView poemAudioListView = ViewBindings.findChildViewById(rootView, R.id.poem_audio_lsw);
      if (poemAudioListView == null) {
        id = R.id.poem_audio_lsw;
        break missingId;
      }
      return new FragmentPoemAudioBinding((RelativeLayout) rootView, emptyView, poemAudioListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
