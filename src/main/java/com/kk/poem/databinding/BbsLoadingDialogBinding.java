/*
 * Inflates the bbs_loading_dialog layout and binds its LinearLayout root with a required TextView
 * and ProgressBar. bind finds both by id, the text first, and throws a NullPointerException naming
 * the first absent id. Otherwise it returns a binding that exposes them as final fields.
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

public final class BbsLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private BbsLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it. addView below attaches it only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bbs_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bbs_loading_content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only when the text view was found, so a failure here reports
      // bbs_loading_loading_progressbar rather than the content text id.
      id = R.id.bbs_loading_loading_progressbar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new BbsLoadingDialogBinding((LinearLayout) rootView, contentText, loadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
