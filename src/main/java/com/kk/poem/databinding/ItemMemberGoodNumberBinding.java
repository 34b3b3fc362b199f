/*
 * Binds the item_member_good_number layout, a RelativeLayout root holding one text view under
 * number_text, and gives callers typed access to both. inflate creates the tree and hands it to
 * bind, which checks for the text view and either builds the binding or throws.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemMemberGoodNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView numberText;

  private ItemMemberGoodNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView numberText) {
    this.rootView = rootView;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGoodNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller has to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGoodNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but passing false keeps the item root as the return value while
    // still giving it parent-based layout params. Because of this, attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_member_good_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGoodNumberBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id set.
    int id;
    missingId: {
      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemMemberGoodNumberBinding((RelativeLayout) rootView, numberText);
    }
    // Reached only when number_text is absent; the resource name of that id is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
