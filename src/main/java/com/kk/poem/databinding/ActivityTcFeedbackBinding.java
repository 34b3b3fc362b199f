/*
 * Binds a layout with a LinearLayout root holding a back ImageView, a title TextView and a
 * WebView. bind resolves the three children in that order and throws a NullPointerException naming
 * the first one not found. The inflate overloads inflate the layout and pass its root to bind. The
 * binding neither configures the WebView nor loads anything into it.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityTcFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView settingAboutTitle;

  /**
   * Only held here; settings, clients and loading of this WebView are left to the code that uses
   * the binding.
   */
  @NonNull
  public final WebView webContent;

  private ActivityTcFeedbackBinding(@NonNull LinearLayout root, @NonNull ImageView buttonBack,
      @NonNull TextView settingAboutTitle, @NonNull WebView webContent) {
    this.root = root;
    this.buttonBack = buttonBack;
    this.settingAboutTitle = settingAboutTitle;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTcFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. The view is attached by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tc_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves the id of the first missing child,
      // checked in the order back, title, web content.
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.setting_about_title;
      TextView settingAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutTitle == null) {
        break missingId;
      }

      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new ActivityTcFeedbackBinding((LinearLayout) rootView, buttonBack, settingAboutTitle,
          webContent);
    }
    // Converts the failing id to its resource name, of the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
