/*
 * Gives typed access to the title, close button and WebView of R.layout.user_protocol. Both
 * inflate overloads inflate the layout and delegate to bind, which looks up the three children in
 * order and throws a NullPointerException naming the first missing ID.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class UserProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView settingAboutTitle;

  @NonNull
  public final ImageButton settingCloseButton;

  @NonNull
  public final WebView webContent;

  private UserProtocolBinding(@NonNull LinearLayout root, @NonNull TextView settingAboutTitle,
      @NonNull ImageButton settingCloseButton, @NonNull WebView webContent) {
    this.root = root;
    this.settingAboutTitle = settingAboutTitle;
    this.settingCloseButton = settingCloseButton;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. Attachment happens only through the addView below, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.setting_about_title;
      TextView settingAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutTitle == null) {
        break missingId;
      }

      // The ID searched is setting_close_button_id, while the field is named settingCloseButton.
      // If this lookup fails, the break leaves id at this value, so the message names
      // setting_close_button_id and web_content is never looked up.
      id = R.id.setting_close_button_id;
      ImageButton settingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButton == null) {
        break missingId;
      }

      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; other root types fail the cast with
      // ClassCastException.
      return new UserProtocolBinding((LinearLayout) rootView, settingAboutTitle, settingCloseButton,
          webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
