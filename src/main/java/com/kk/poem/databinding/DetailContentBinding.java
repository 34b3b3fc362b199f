/*
 * Binds the detail_content layout: the root LinearLayout, also exposed as container, and the
 * WebView child webContent. inflate builds the layout and calls bind, which fails with a
 * NullPointerException naming web_content when that child is missing.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webContent;

  @NonNull
  public final LinearLayout container;

  private DetailContentBinding(@NonNull LinearLayout rootView, @NonNull WebView webContent,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.webContent = webContent;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent. Attaching, if
    // requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_content;
      // Searched only among rootView's descendants, so the WebView must be a child and not the
      // root.
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // The same object as the root, stored under a second name. It throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new DetailContentBinding((LinearLayout) rootView, webContent, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
