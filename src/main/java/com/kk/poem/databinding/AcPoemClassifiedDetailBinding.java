/*
 * Builds typed references to the ac_poem_classified_detail layout: a text button, an empty-state
 * TextView and a MultiListView under a LinearLayout root. inflate reads the layout and optionally
 * attaches it, then calls bind. bind finds the three children by id or throws a
 * NullPointerException naming the first one missing.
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
import com.kk.poem.view.MultiListView;

public final class AcPoemClassifiedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddPoemMemoryPlan;

  @NonNull
  public final TextView emptyView;

  /**
   * bind assigns the view under poems_lsw to MultiListView, so the layout must use that type.
   */
  @NonNull
  public final MultiListView poemsLsw;

  private AcPoemClassifiedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddPoemMemoryPlan, @NonNull TextView emptyView,
      @NonNull MultiListView poemsLsw) {
    this.rootView = rootView;
    this.btnAddPoemMemoryPlan = btnAddPoemMemoryPlan;
    this.emptyView = emptyView;
    this.poemsLsw = poemsLsw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPoemClassifiedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoemClassifiedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the parent only supplies layout params. Attaching is done
    // next, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_poem_classified_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPoemClassifiedDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the missing child. If emptyView is
    // absent, id is R.id.emptyView and poems_lsw is never searched.
    missingId: {
      id = R.id.btn_add_poem_memory_plan;
      TextView btnAddPoemMemoryPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPoemMemoryPlan == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.poems_lsw;
      MultiListView poemsLsw = ViewBindings.findChildViewById(rootView, id);
      if (poemsLsw == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new AcPoemClassifiedDetailBinding((LinearLayout) rootView, btnAddPoemMemoryPlan,
          emptyView, poemsLsw);
    }
    // The message reports the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
