/*
 * Wraps the ac_poem_readlist layout and exposes its root LinearLayout plus three children: a
 * button-like TextView, an empty-state TextView and a ListView. Either inflate overload builds the
 * root view and passes it to bind. bind looks up the children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Only bind calls the private
 * constructor, so no field of a returned binding is null.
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

public final class AcPoemReadlistBinding implements ViewBinding {
  /**
   * Returned by getRoot; the three child fields below are found by searching beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddPoemMemoryPlan;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView poemReadlistLsw;

  private AcPoemReadlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddPoemMemoryPlan, @NonNull TextView emptyView,
      @NonNull ListView poemReadlistLsw) {
    this.rootView = rootView;
    this.btnAddPoemMemoryPlan = btnAddPoemMemoryPlan;
    this.emptyView = emptyView;
    this.poemReadlistLsw = poemReadlistLsw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPoemReadlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoemReadlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while the parent still supplies layout
    // params; attachment happens only in the addView below, so a caller passing true must also
    // pass a parent.
    View root = inflater.inflate(R.layout.ac_poem_readlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPoemReadlistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID, skipping
    // construction and reaching the throw below.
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

      id = R.id.poem_readlist_lsw;
      ListView poemReadlistLsw = ViewBindings.findChildViewById(rootView, id);
      if (poemReadlistLsw == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the inflated root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new AcPoemReadlistBinding((LinearLayout) rootView, btnAddPoemMemoryPlan, emptyView,
          poemReadlistLsw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
