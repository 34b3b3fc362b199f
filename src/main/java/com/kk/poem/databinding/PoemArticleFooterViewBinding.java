/*
 * Binds the poem_article_footer_view resource, whose LinearLayout root must contain one TextView
 * with id nodata_text. inflate builds the tree, and bind either wraps that view in a binding or
 * throws a NullPointerException naming the id.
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

public final class PoemArticleFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nodataText;

  private PoemArticleFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nodataText) {
    this.rootView = rootView;
    this.nodataText = nodataText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoemArticleFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemArticleFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned. addView attaches it only when asked
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.poem_article_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemArticleFooterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.nodata_text;
      // This is the sole lookup. If it returns null, id still holds R.id.nodata_text and the
      // thrown message names it. A view under that id that is not a TextView throws
      // ClassCastException instead.
      TextView nodataText = ViewBindings.findChildViewById(rootView, id);
      if (nodataText == null) {
        break missingId;
      }

      return new PoemArticleFooterViewBinding((LinearLayout) rootView, nodataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
