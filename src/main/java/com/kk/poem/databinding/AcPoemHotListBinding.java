/*
 * Builds a typed reference to the ac_poem_hot_list layout: a LinearLayout root holding one
 * ListView under poem_hot_list. inflate reads the layout, optionally attaches it to a parent, and
 * calls bind. bind returns the binding, or throws a NullPointerException naming the id when the
 * list is absent.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AcPoemHotListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView poemHotList;

  private AcPoemHotListBinding(@NonNull LinearLayout rootView, @NonNull ListView poemHotList) {
    this.rootView = rootView;
    this.poemHotList = poemHotList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPoemHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoemHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached, with the parent passed only for layout params. Attaching is done
    // next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_poem_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPoemHotListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so poem_hot_list is the only id the exception can name.
      id = R.id.poem_hot_list;
      ListView poemHotList = ViewBindings.findChildViewById(rootView, id);
      if (poemHotList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new AcPoemHotListBinding((LinearLayout) rootView, poemHotList);
    }
    // The numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
