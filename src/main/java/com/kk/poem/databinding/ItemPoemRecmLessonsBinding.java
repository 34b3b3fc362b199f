/*
 * Binds one inflated list-item layout to typed references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up the single RecyclerView beneath that
 * root and throws a NullPointerException naming the id if it is absent. Bindings are created only
 * through bind, so a returned one never holds a null view.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemPoemRecmLessonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView poemLessonsRecyclerview;

  private ItemPoemRecmLessonsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView poemLessonsRecyclerview) {
    this.rootView = rootView;
    this.poemLessonsRecyclerview = poemLessonsRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemRecmLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemRecmLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind needs, while parent still supplies layout parameters; any attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_poem_recm_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemRecmLessonsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.poem_lessons_recyclerview;
      RecyclerView poemLessonsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (poemLessonsRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ItemPoemRecmLessonsBinding((LinearLayout) rootView, poemLessonsRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
