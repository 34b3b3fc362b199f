/*
 * Wraps the item_poem_memory_set layout, a RelativeLayout root holding an ImageView and two
 * TextViews. inflate produces the tree and passes it to bind, which finds poem_set_frame,
 * poem_set_nickname and poem_set_title in that order. A missing child stops the search and raises
 * a NullPointerException naming that id; otherwise the constructor keeps all four references in
 * final fields.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemPoemMemorySetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an ImageView in the layout; a view of another class under this id throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ImageView poemSetFrame;

  @NonNull
  public final TextView poemSetNickname;

  @NonNull
  public final TextView poemSetTitle;

  private ItemPoemMemorySetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView poemSetFrame, @NonNull TextView poemSetNickname,
      @NonNull TextView poemSetTitle) {
    this.rootView = rootView;
    this.poemSetFrame = poemSetFrame;
    this.poemSetNickname = poemSetNickname;
    this.poemSetTitle = poemSetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemMemorySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemMemorySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only affects layout params; nothing is attached until the addView below.
    View root = inflater.inflate(R.layout.item_poem_memory_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemMemorySetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // If the frame view is absent, the nickname and title lookups are skipped and the error
      // names poem_set_frame.
      id = R.id.poem_set_frame;
      ImageView poemSetFrame = ViewBindings.findChildViewById(rootView, id);
      if (poemSetFrame == null) {
        break missingId;
      }

      id = R.id.poem_set_nickname;
      TextView poemSetNickname = ViewBindings.findChildViewById(rootView, id);
      if (poemSetNickname == null) {
        break missingId;
      }

      id = R.id.poem_set_title;
      TextView poemSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (poemSetTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires bind to be given a root of that type.
      return new ItemPoemMemorySetBinding((RelativeLayout) rootView, poemSetFrame, poemSetNickname,
          poemSetTitle);
    }
    // id holds whichever of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
