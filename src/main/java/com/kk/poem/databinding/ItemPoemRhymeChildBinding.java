/*
 * Binds a LinearLayout row that holds one required TextView under the ID rhyme_name. inflate
 * builds the layout and passes its root to bind, which either returns a binding whose rhymeName is
 * non-null or throws naming the missing ID.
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

public final class ItemPoemRhymeChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rhymeName;

  private ItemPoemRhymeChildBinding(@NonNull LinearLayout rootView, @NonNull TextView rhymeName) {
    this.rootView = rootView;
    this.rhymeName = rhymeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemRhymeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemRhymeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poem_rhyme_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemRhymeChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rhyme_name;
      TextView rhymeName = ViewBindings.findChildViewById(rootView, id);
      if (rhymeName == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a wrong root type shows up as
      // ClassCastException rather than a missing-ID error.
      return new ItemPoemRhymeChildBinding((LinearLayout) rootView, rhymeName);
    }
    // Reached only through the break above, with id still holding the rhyme_name resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
