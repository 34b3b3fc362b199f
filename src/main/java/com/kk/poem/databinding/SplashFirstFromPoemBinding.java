/*
 * Binds the splash_first_from_poem layout with the same eleven child views and field types as the
 * splash_first binding; only the layout resource inflated differs. inflate produces the view tree
 * and passes it to bind, which looks up each child by id. bind constructs an instance only when
 * all of them exist, and otherwise throws with the first missing id. Callers read the public final
 * view fields directly and get the FrameLayout root through getRoot.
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

public final class SplashFirstFromPoemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to FrameLayout.
   */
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
   * Looked up under R.id.splash_viewpager_id, whose name differs from this field by the _id
   * suffix.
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
   * Called only from bind after every lookup has succeeded. Arguments of the same type, such as
   * the three LinearLayouts in a row, must stay in the order bind passes them, or views would land
   * in the wrong fields.
   */
  private SplashFirstFromPoemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageDelayBottomSpec, @NonNull ImageView imageUpdateBottomSpec,
      @NonNull LinearLayout linearDelayContainer, @NonNull LinearLayout linearUpdateContainer,
      @NonNull LinearLayout linearUpdating, @NonNull ImageButton musicSwitcherBtn,
      @NonNull ViewPager splashViewpager, @NonNull LinearLayout splashViewpagerIndicatorLayout,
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
  public static SplashFirstFromPoemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout parameters from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFirstFromPoemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is always false here, so inflate returns the layout's own root. The
    // attachToParent flag is handled separately by addView.
    View root = inflater.inflate(R.layout.splash_first_from_poem, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. With attachToParent true and a null parent, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before binding, so if a view is missing, the root stays in parent when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static SplashFirstFromPoemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets each failed lookup exit with a single break, leaving id set to the
    // view that was not found. Later ids are not examined.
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

      // Throws ClassCastException when the root view passed to bind is not a FrameLayout.
      return new SplashFirstFromPoemBinding((FrameLayout) rootView, imageDelayBottomSpec,
          imageUpdateBottomSpec, linearDelayContainer, linearUpdateContainer, linearUpdating,
          musicSwitcherBtn, splashViewpager, splashViewpagerIndicatorLayout, splashViewpagerLayout,
          textUpdateFailedPrompt, textUpdateFailedReason);
    }
    // For example, with linear_updating missing but the four earlier views found, id equals
    // R.id.linear_updating and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
