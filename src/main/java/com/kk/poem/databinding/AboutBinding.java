/*
 * Holds typed references to the views of the R.layout.about tree so callers read them from fields
 * instead of looking them up again. Both inflate overloads end in bind, which finds each child by
 * id under the root and either builds the instance or throws, naming the first id it could not
 * find. The private constructor fills every field once, so an instance exists only when all ten
 * lookups succeeded.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AboutBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCheckUpdate;

  @NonNull
  public final ImageView imageAppName;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textCopyright;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView textUserFeedback;

  @NonNull
  public final TextView textUserPrivacyProtocol;

  @NonNull
  public final TextView textUserProtocol;

  /**
   * Bound from the id version_tv_id, which does not match the field name.
   */
  @NonNull
  public final TextView versionTv;

  @NonNull
  public final View viewChannel;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCheckUpdate,
      @NonNull ImageView imageAppName, @NonNull ImageView imageIcon,
      @NonNull TextView textCopyright, @NonNull TextView textRight,
      @NonNull TextView textUserFeedback, @NonNull TextView textUserPrivacyProtocol,
      @NonNull TextView textUserProtocol, @NonNull TextView versionTv, @NonNull View viewChannel) {
    this.rootView = rootView;
    this.buttonCheckUpdate = buttonCheckUpdate;
    this.imageAppName = imageAppName;
    this.imageIcon = imageIcon;
    this.textCopyright = textCopyright;
    this.textRight = textRight;
    this.textUserFeedback = textUserFeedback;
    this.textUserPrivacyProtocol = textUserPrivacyProtocol;
    this.textUserProtocol = textUserProtocol;
    this.versionTv = versionTv;
    this.viewChannel = viewChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is always
    // false here because LayoutInflater would otherwise return the parent rather than the inflated
    // root, and bind would search the wrong tree. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each lookup so that after a break it still holds the failed id;
    // because lookups run in this order, a layout missing both image_icon and text_copyright
    // reports image_icon.
    missingId: {
      id = R.id.button_check_update;
      // findChildViewById searches only below rootView, never rootView itself, and returns null
      // when the id is absent.
      Button buttonCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckUpdate == null) {
        break missingId;
      }

      id = R.id.image_app_name;
      ImageView imageAppName = ViewBindings.findChildViewById(rootView, id);
      if (imageAppName == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_copyright;
      TextView textCopyright = ViewBindings.findChildViewById(rootView, id);
      if (textCopyright == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.text_user_feedback;
      TextView textUserFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textUserFeedback == null) {
        break missingId;
      }

      id = R.id.text_user_privacy_protocol;
      TextView textUserPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textUserPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.text_user_protocol;
      TextView textUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textUserProtocol == null) {
        break missingId;
      }

      id = R.id.version_tv_id;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.view_channel;
      View viewChannel = ViewBindings.findChildViewById(rootView, id);
      if (viewChannel == null) {
        break missingId;
      }

      return new AboutBinding((LinearLayout) rootView, buttonCheckUpdate, imageAppName, imageIcon,
          textCopyright, textRight, textUserFeedback, textUserPrivacyProtocol, textUserProtocol,
          versionTv, viewChannel);
    }
    // Reached only through a break; getResourceName turns the int into a readable package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
