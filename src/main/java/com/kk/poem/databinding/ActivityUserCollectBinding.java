/*
 * Binds a layout whose LinearLayout root holds two RelativeLayout children, found under the ids
 * setting_service_content and setting_user_collect. bind looks them up in that order and builds
 * the binding only when both exist; otherwise it throws a NullPointerException naming the first
 * missing id. The inflate overloads inflate the layout and call bind, so every path either returns
 * both references or fails.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityUserCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout settingServiceContent;

  @NonNull
  public final RelativeLayout settingUserCollect;

  /**
   * Private, so both RelativeLayout references are known to be non-null whenever a binding exists.
   */
  private ActivityUserCollectBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout settingServiceContent, @NonNull RelativeLayout settingUserCollect) {
    this.root = root;
    this.settingServiceContent = settingServiceContent;
    this.settingUserCollect = settingUserCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The optional parent only supplies layout params and must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCollectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the child that was missing.
      id = R.id.setting_service_content;
      RelativeLayout settingServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (settingServiceContent == null) {
        break missingId;
      }

      id = R.id.setting_user_collect;
      RelativeLayout settingUserCollect = ViewBindings.findChildViewById(rootView, id);
      if (settingUserCollect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityUserCollectBinding((LinearLayout) rootView, settingServiceContent,
          settingUserCollect);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
