/*
 * Binds the splash_first layout, holding its FrameLayout root and eleven child views: two
 * ImageViews, four LinearLayouts, an ImageButton, a ViewPager, a RelativeLayout and two TextViews.
 * inflate builds the view tree and delegates to bind, which resolves each child by id and calls
 * the private constructor only when all eleven are present. The fields are public and final, so
 * callers read the views directly after binding, and only the root is reached through getRoot.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;

public final class SplashFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageDelayBottomSpec;

  @NonNull
  public final ImageView imageUpdateBottomSpec;

  @NonNull
  public final LinearLayout linearDelayContainer;

  @NonNull
  public final LinearLayout linearUpdateContainer;

  @NonNull
  public final LinearLayout linearUpdating;

  @NonNull
  public final ImageButton musicSwitcherBtn;

  /**
   * Bound from R.id.splash_viewpager_id. The field name drops the _id suffix, so search the layout
   * for that id rather than the field name.
   */
  @NonNull
  public final ViewPager splashViewpager;

  @NonNull
  public final LinearLayout splashViewpagerIndicatorLayout;

  @NonNull
  public final RelativeLayout splashViewpagerLayout;

  @NonNull
  public final TextView textUpdateFailedPrompt;

  @NonNull
  public final TextView textUpdateFailedReason;

  /**
   * Receives views that bind has already checked are non-null. The argument order must match the
   * call at the end of bind, because several arguments share a type and a swap would still
   * compile.
   */
  private SplashFirstBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageDelayBottomSpec,
      @NonNull ImageView imageUpdateBottomSpec, @NonNull LinearLayout linearDelayContainer,
      @NonNull LinearLayout linearUpdateContainer, @NonNull LinearLayout linearUpdating,
      @NonNull ImageButton musicSwitcherBtn, @NonNull ViewPager splashViewpager,
      @NonNull LinearLayout splashViewpagerIndicatorLayout,
      @NonNull RelativeLayout splashViewpagerLayout, @NonNull TextView textUpdateFailedPrompt,
      @NonNull TextView textUpdateFailedReason) {
    this.rootView = rootView;
    this.imageDelayBottomSpec = imageDelayBottomSpec;
    this.imageUpdateBottomSpec = imageUpdateBottomSpec;
    this.linearDelayContainer = linearDelayContainer;
    this.linearUpdateContainer = linearUpdateContainer;
    this.linearUpdating = linearUpdating;
    this.musicSwitcherBtn = musicSwitcherBtn;
    this.splashViewpager = splashViewpager;
    this.splashViewpagerIndicatorLayout = splashViewpagerIndicatorLayout;
    this.splashViewpagerLayout = splashViewpagerLayout;
    this.textUpdateFailedPrompt = textUpdateFailedPrompt;
    this.textUpdateFailedReason = textUpdateFailedReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets the root take layout parameters from parent while
    // attaching stays under this method's control. The inflated view returned is the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.splash_first, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Eleven lookups run in id-name order. The first null one breaks out with its id kept,
    // skipping the later lookups and the constructor call.
    missingId: {
      id = R.id.image_delay_bottom_spec;
      ImageView imageDelayBottomSpec = ViewBindings.findChildViewById(rootView, id);
      if (imageDelayBottomSpec == null) {
        break missingId;
      }

      id = R.id.image_update_bottom_spec;
      ImageView imageUpdateBottomSpec = ViewBindings.findChildViewById(rootView, id);
      if (imageUpdateBottomSpec == null) {
        break missingId;
      }

      id = R.id.linear_delay_container;
      LinearLayout linearDelayContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearDelayContainer == null) {
        break missingId;
      }

      id = R.id.linear_update_container;
      LinearLayout linearUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearUpdateContainer == null) {
        break missingId;
      }

      id = R.id.linear_updating;
      LinearLayout linearUpdating = ViewBindings.findChildViewById(rootView, id);
      if (linearUpdating == null) {
        break missingId;
      }

      id = R.id.music_switcher_btn;
      ImageButton musicSwitcherBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicSwitcherBtn == null) {
        break missingId;
      }

      id = R.id.splash_viewpager_id;
      ViewPager splashViewpager = ViewBindings.findChildViewById(rootView, id);
      if (splashViewpager == null) {
        break missingId;
      }

      id = R.id.splash_viewpager_indicator_layout;
      LinearLayout splashViewpagerIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashViewpagerIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.splash_viewpager_layout;
      RelativeLayout splashViewpagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashViewpagerLayout == null) {
        break missingId;
      }

      id = R.id.text_update_failed_prompt;
      TextView textUpdateFailedPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateFailedPrompt == null) {
        break missingId;
      }

      id = R.id.text_update_failed_reason;
      TextView textUpdateFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateFailedReason == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a FrameLayout.
      return new SplashFirstBinding((FrameLayout) rootView, imageDelayBottomSpec,
          imageUpdateBottomSpec, linearDelayContainer, linearUpdateContainer, linearUpdating,
          musicSwitcherBtn, splashViewpager, splashViewpagerIndicatorLayout, splashViewpagerLayout,
          textUpdateFailedPrompt, textUpdateFailedReason);
    }
    // For example, if only music_switcher_btn is absent, the first five lookups succeed, id holds
    // R.id.music_switcher_btn, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
