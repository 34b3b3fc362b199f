/*
 * Wraps the item_poem_memory_detail_input layout, a FrameLayout root with one required TextView.
 * inflate builds the tree and bind checks that the child exists before the constructor stores both
 * references.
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

public final class ItemPoemMemoryDetailInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.input_textView, the same id name that ItemPoemPkInputSelectBinding looks up
   * in its own layout; each binding searches only under its own root.
   */
  @NonNull
  public final TextView inputTextView;

  private ItemPoemMemoryDetailInputBinding(@NonNull FrameLayout rootView,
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
  public static ItemPoemMemoryDetailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemMemoryDetailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means a true attachToParent with a null
    // parent fails on the addView call.
    View root = inflater.inflate(R.layout.item_poem_memory_detail_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemMemoryDetailInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.input_textView;
      TextView inputTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      // The cast means this binding can wrap only a root that is a FrameLayout.
      return new ItemPoemMemoryDetailInputBinding((FrameLayout) rootView, inputTextView);
    }
    // Only the break path gets here, with id still set to input_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
