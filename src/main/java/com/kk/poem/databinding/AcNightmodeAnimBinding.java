/*
 * Binds the ac_nightmode_anim layout: a FrameLayout root holding one ImageView, animImg. inflate
 * delegates to bind, which returns a binding only if anim_img is found and otherwise throws a
 * NullPointerException naming that id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AcNightmodeAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null whenever a binding exists, because bind refuses to construct one without it.
   */
  @NonNull
  public final ImageView animImg;

  private AcNightmodeAnimBinding(@NonNull FrameLayout rootView, @NonNull ImageView animImg) {
    this.rootView = rootView;
    this.animImg = animImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcNightmodeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcNightmodeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. The explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.ac_nightmode_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcNightmodeAnimBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // With a single lookup, the error path can only ever report anim_img.
      id = R.id.anim_img;
      ImageView animImg = ViewBindings.findChildViewById(rootView, id);
      if (animImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after the lookup
      // has succeeded.
      return new AcNightmodeAnimBinding((FrameLayout) rootView, animImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
