/*
 * Binds the fragment_poem_rhyme_detail layout, whose root is a FrameLayout, to a WebView at
 * web_content and a LinearLayout at webview_loading. inflate creates the tree and passes it to
 * bind. bind checks web_content first, then webview_loading, and builds the binding only when both
 * are present; otherwise it throws a NullPointerException with the missing id's resource name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class FragmentPoemRhymeDetailBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings alongside it, this root is a FrameLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webContent;

  @NonNull
  public final LinearLayout webviewLoading;

  /**
   * Private so that only bind, after both lookups succeed, can create an instance.
   */
  private FragmentPoemRhymeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webContent, @NonNull LinearLayout webviewLoading) {
    this.rootView = rootView;
    this.webContent = webContent;
    this.webviewLoading = webviewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemRhymeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemRhymeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the root is added to it afterwards when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_poem_rhyme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemRhymeDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    missingId: {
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

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new FragmentPoemRhymeDetailBinding((FrameLayout) rootView, webContent, webviewLoading);
    }
    // Converts the failed id into its "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
