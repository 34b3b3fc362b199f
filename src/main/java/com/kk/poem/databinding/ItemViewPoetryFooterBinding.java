/*
 * Holds the views of an inflated item_view_poetry_footer layout, a LinearLayout root with a
 * ProgressBar and a TextView for a load indicator. inflate creates the layout and passes it to
 * bind. bind finds the ProgressBar first and then the TextView, throwing if either is absent.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemViewPoetryFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar footerLoadProgressBarSmall;

  @NonNull
  public final TextView footerLoadText;

  private ItemViewPoetryFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar footerLoadProgressBarSmall, @NonNull TextView footerLoadText) {
    this.rootView = rootView;
    this.footerLoadProgressBarSmall = footerLoadProgressBarSmall;
    this.footerLoadText = footerLoadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPoetryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPoetryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent. addView
    // attaches it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_poetry_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPoetryFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the ProgressBar is absent, the TextView is never looked up and the message names
      // footer_load_progressBar_small.
      id = R.id.footer_load_progressBar_small;
      ProgressBar footerLoadProgressBarSmall = ViewBindings.findChildViewById(rootView, id);
      if (footerLoadProgressBarSmall == null) {
        break missingId;
      }

      id = R.id.footer_load_text;
      TextView footerLoadText = ViewBindings.findChildViewById(rootView, id);
      if (footerLoadText == null) {
        break missingId;
      }

      return new ItemViewPoetryFooterBinding((LinearLayout) rootView, footerLoadProgressBarSmall,
          footerLoadText);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
