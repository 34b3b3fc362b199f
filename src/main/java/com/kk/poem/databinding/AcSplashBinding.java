/*
 * Binds the ac_splash layout: a FrameLayout root with a LinearLayout, a TextView and a nested
 * FrameLayout, each found by ID. Inflation runs through the inflate overloads into bind, which
 * checks the three children in a fixed order and stops at the first missing one to report it.
 * Otherwise bind returns a holder whose fields are final and set once.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AcSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lineSplashContainer;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final FrameLayout splashContainer;

  /**
   * References the same FrameLayout as rootView and exposes it under its own name alongside
   * getRoot.
   */
  @NonNull
  public final FrameLayout splashRoot;

  private AcSplashBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lineSplashContainer, @NonNull TextView skipView,
      @NonNull FrameLayout splashContainer, @NonNull FrameLayout splashRoot) {
    this.rootView = rootView;
    this.lineSplashContainer = lineSplashContainer;
    this.skipView = skipView;
    this.splashContainer = splashContainer;
    this.splashRoot = splashRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSplashBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.line_splash_container;
      LinearLayout lineSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineSplashContainer == null) {
        break missingId;
      }

      // Suppose line_splash_container was found but skip_view and splash_container are both
      // absent. The break here leaves id at R.id.skip_view, so only skip_view is named in the
      // exception.
      id = R.id.skip_view;
      TextView skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // No lookup is needed here because the root view itself is the splash root. A root of
      // another type therefore throws a ClassCastException rather than the missing-ID exception.
      FrameLayout splashRoot = (FrameLayout) rootView;

      return new AcSplashBinding((FrameLayout) rootView, lineSplashContainer, skipView,
          splashContainer, splashRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
