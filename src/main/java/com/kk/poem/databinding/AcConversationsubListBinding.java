/*
 * Wraps only the root LinearLayout of ac_conversationsub_list; no child views are looked up, so
 * bind never reads resources and succeeds for any LinearLayout.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kk.poem.R;

public final class AcConversationsubListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private AcConversationsubListBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AcConversationsubListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcConversationsubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_conversationsub_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcConversationsubListBinding bind(@NonNull View rootView) {
    // In Java a null reference passes a cast, so without this check a binding holding a null root
    // would be returned instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a LinearLayout throws ClassCastException at this cast.
    return new AcConversationsubListBinding((LinearLayout) rootView);
  }
}
