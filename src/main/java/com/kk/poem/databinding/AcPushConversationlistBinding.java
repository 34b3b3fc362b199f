/*
 * Wraps the ac_push_conversationlist layout, which binds no child views. bind only rejects a null
 * root and casts it to LinearLayout, and getRoot returns that root.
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

public final class AcPushConversationlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AcPushConversationlistBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPushConversationlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPushConversationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ac_push_conversationlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPushConversationlistBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root, and casting null succeeds.
    // Without this check, bind would return a binding whose getRoot is null instead of failing
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AcPushConversationlistBinding((LinearLayout) rootView);
  }
}
