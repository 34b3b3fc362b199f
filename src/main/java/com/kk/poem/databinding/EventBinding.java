/*
 * Inflates R.layout.event and keeps its FrameLayout root with an ImageView, a WebView and a
 * LinearLayout child. inflate hands the root to bind, which checks btn_close, web_content and
 * webview_loading in that order. bind either builds the holder or throws, naming the first absent
 * id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class EventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final WebView webContent;

  /**
   * Typed as LinearLayout, so whatever view carries webview_loading in the layout must be a
   * LinearLayout, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout webviewLoading;

  private EventBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull WebView webContent, @NonNull LinearLayout webviewLoading) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.webContent = webContent;
    this.webviewLoading = webviewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false only lends its layout parameters; attaching is left
    // to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.webview_loading;
      LinearLayout webviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoading == null) {
        break missingId;
      }

      return new EventBinding((FrameLayout) rootView, btnClose, webContent, webviewLoading);
    }
    // Example: a layout with btn_close but no web_content leaves id at R.id.web_content, so the
    // message names web_content and webview_loading is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
