/*
 * Wraps the activity_main_pos_ad layout: a FrameLayout root with one FrameLayout container and two
 * TextViews. inflate builds the tree from the layout and defers to bind. bind resolves the three
 * children in the order ads_container, skip_view, tv_logo. It returns a binding only when all
 * three exist, and otherwise throws on the first absent one. Each field is final and points into
 * the same view tree as getRoot().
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

public final class ActivityMainPosAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final TextView tvLogo;

  private ActivityMainPosAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull TextView skipView, @NonNull TextView tvLogo) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.skipView = skipView;
    this.tvLogo = tvLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPosAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPosAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing parent lets the root take layout params from
    // parent. The explicit addView then attaches it only when requested.
    View root = inflater.inflate(R.layout.activity_main_pos_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPosAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.skip_view;
      TextView skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      // The cast makes a FrameLayout root a requirement of the layout. With any other root
      // element, bind throws ClassCastException rather than the missing-view error.
      return new ActivityMainPosAdBinding((FrameLayout) rootView, adsContainer, skipView, tvLogo);
    }
    // Only reached after a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
