/*
 * Binds the ac_bbs_friend_relate layout, which has a LinearLayout root and one required
 * FrameLayout child. inflate always ends in bind. bind either returns a binding with both
 * references set or throws, naming the missing id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AcBbsFriendRelateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout friendContentLayout;

  private AcBbsFriendRelateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout friendContentLayout) {
    this.rootView = rootView;
    this.friendContentLayout = friendContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBbsFriendRelateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is added by hand after an
   * unattached inflation.
   */
  @NonNull
  public static AcBbsFriendRelateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_friend_relate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one id is required, so the only failures are that friend_content_layout is absent, that
   * it is not a FrameLayout, or that the root is not a LinearLayout.
   */
  @NonNull
  public static AcBbsFriendRelateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.friend_content_layout;
      FrameLayout friendContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendContentLayout == null) {
        break missingId;
      }

      return new AcBbsFriendRelateBinding((LinearLayout) rootView, friendContentLayout);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
