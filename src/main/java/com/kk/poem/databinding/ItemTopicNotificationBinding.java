/*
 * Holds the views of an inflated item_topic_notification layout, a LinearLayout root containing
 * one TextView for a message. inflate builds the layout, optionally adds it to the parent, and
 * passes it to bind. bind looks the TextView up by ID and throws if it is absent.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemTopicNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView systemTopicMsgText;

  private ItemTopicNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView systemTopicMsgText) {
    this.rootView = rootView;
    this.systemTopicMsgText = systemTopicMsgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated without parent layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicNotificationBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block either returns the holder or exits with id set to
    // system_topic_msg_text.
    missingId: {
      id = R.id.system_topic_msg_text;
      TextView systemTopicMsgText = ViewBindings.findChildViewById(rootView, id);
      if (systemTopicMsgText == null) {
        break missingId;
      }

      return new ItemTopicNotificationBinding((LinearLayout) rootView, systemTopicMsgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps a holder from ever being built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
