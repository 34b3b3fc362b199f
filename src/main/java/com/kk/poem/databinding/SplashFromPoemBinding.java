/*
 * Binds the splash_from_poem layout: a FrameLayout root plus an ImageView, a LinearLayout, a
 * second FrameLayout and two TextViews. Both inflate overloads end in bind, which resolves the
 * five children by id and builds the binding only when every one is found. Callers can therefore
 * use the public fields without null checks.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class SplashFromPoemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageUpdateBottomSpec;

  @NonNull
  public final LinearLayout linearUpdating;

  /**
   * Found by R.id.splash_dynamic_container below the root. It and rootView are separate
   * FrameLayout fields.
   */
  @NonNull
  public final FrameLayout splashDynamicContainer;

  @NonNull
  public final TextView textUpdateFailedPrompt;

  @NonNull
  public final TextView textUpdateFailedReason;

  private SplashFromPoemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageUpdateBottomSpec, @NonNull LinearLayout linearUpdating,
      @NonNull FrameLayout splashDynamicContainer, @NonNull TextView textUpdateFailedPrompt,
      @NonNull TextView textUpdateFailedReason) {
    this.rootView = rootView;
    this.imageUpdateBottomSpec = imageUpdateBottomSpec;
    this.linearUpdating = linearUpdating;
    this.splashDynamicContainer = splashDynamicContainer;
    this.textUpdateFailedPrompt = textUpdateFailedPrompt;
    this.textUpdateFailedReason = textUpdateFailedReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFromPoemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFromPoemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachRoot false gives the root layout parameters suited to
    // parent, while the returned view stays the layout root itself.
    View root = inflater.inflate(R.layout.splash_from_poem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFromPoemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Five lookups run in id-name order. The first failure breaks out here with id naming that
    // view, skipping the remaining lookups.
    missingId: {
      id = R.id.image_update_bottom_spec;
      ImageView imageUpdateBottomSpec = ViewBindings.findChildViewById(rootView, id);
      if (imageUpdateBottomSpec == null) {
        break missingId;
      }

      id = R.id.linear_updating;
      LinearLayout linearUpdating = ViewBindings.findChildViewById(rootView, id);
      if (linearUpdating == null) {
        break missingId;
      }

      id = R.id.splash_dynamic_container;
      FrameLayout splashDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashDynamicContainer == null) {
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

      // The root cast requires a FrameLayout at the top of the layout; otherwise it throws
      // ClassCastException.
      return new SplashFromPoemBinding((FrameLayout) rootView, imageUpdateBottomSpec,
          linearUpdating, splashDynamicContainer, textUpdateFailedPrompt, textUpdateFailedReason);
    }
    // For example, when splash_dynamic_container and text_update_failed_prompt are both absent,
    // only splash_dynamic_container is named, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
