/*
 * Binds the activity_poem_cilin_rhyme layout: a LinearLayout root, two container layouts, a
 * TextView, and an included view wrapped in a nested BarTitleOnlyLayoutBinding. bind looks up the
 * four children in order, builds the nested binding from the included view, then constructs the
 * holder. A missing child ends in a NullPointerException naming its ID.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPoemCilinRhymeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnListLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView rhymeName;

  /**
   * Holds a nested binding object rather than the view found under rhyme_top_layout.
   */
  @NonNull
  public final BarTitleOnlyLayoutBinding rhymeTopLayout;

  private ActivityPoemCilinRhymeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnListLayout, @NonNull FrameLayout contentLayout,
      @NonNull TextView rhymeName, @NonNull BarTitleOnlyLayoutBinding rhymeTopLayout) {
    this.rootView = rootView;
    this.btnListLayout = btnListLayout;
    this.contentLayout = contentLayout;
    this.rhymeName = rhymeName;
    this.rhymeTopLayout = rhymeTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemCilinRhymeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemCilinRhymeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_poem_cilin_rhyme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemCilinRhymeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_list_layout;
      LinearLayout btnListLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnListLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rhyme_name;
      TextView rhymeName = ViewBindings.findChildViewById(rootView, id);
      if (rhymeName == null) {
        break missingId;
      }

      id = R.id.rhyme_top_layout;
      // Fetched as a plain View because it is handed to BarTitleOnlyLayoutBinding.bind instead of
      // being stored directly.
      View rhymeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rhymeTopLayout == null) {
        break missingId;
      }
      // This call sits after the null check and outside the missing-ID path. Any exception it
      // throws propagates as is, instead of becoming this class's missing-view message.
      BarTitleOnlyLayoutBinding binding_rhymeTopLayout = BarTitleOnlyLayoutBinding.bind(rhymeTopLayout);

      return new ActivityPoemCilinRhymeBinding((LinearLayout) rootView, btnListLayout,
          contentLayout, rhymeName, binding_rhymeTopLayout);
    }
    // The id here is whichever of btn_list_layout, content_layout, rhyme_name or rhyme_top_layout
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
