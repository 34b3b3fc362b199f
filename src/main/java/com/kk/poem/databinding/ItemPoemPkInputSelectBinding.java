/*
 * Wraps the item_poem_pk_input_select layout, a FrameLayout root with one required TextView. bind
 * finds that child under the given root and either returns a binding or throws a
 * NullPointerException that names the missing id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemPoemPkInputSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the input_textView id, which ItemPoemMemoryDetailInputBinding also uses; the two bindings
   * do not share views, since each searches its own root.
   */
  @NonNull
  public final TextView inputTextView;

  private ItemPoemPkInputSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView inputTextView) {
    this.rootView = rootView;
    this.inputTextView = inputTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemPkInputSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned this way has no parent and must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemPkInputSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand, so the inflater is always told false here.
    View root = inflater.inflate(R.layout.item_poem_pk_input_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemPkInputSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.input_textView;
      TextView inputTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root is of another type.
      return new ItemPoemPkInputSelectBinding((FrameLayout) rootView, inputTextView);
    }
    // Only reached through the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
