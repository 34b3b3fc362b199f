/*
 * Gives typed access to the ac_bbs_system_notification layout: a back button, a MultiListView and
 * a title TextView under a LinearLayout root. inflate builds the tree and delegates to bind. bind
 * finds the three children in order and passes them to the private constructor, or throws a
 * NullPointerException that names the first missing id. The field names drop the bbs_mine_message
 * prefix of their ids, so searching for a field name will not find its id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class AcBbsSystemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final MultiListView systemNotificationList;

  @NonNull
  public final TextView systemNotificationTitle;

  /**
   * imageBack comes last in this parameter list, though it is declared first among the fields.
   * bind, the only caller, passes arguments in this same order.
   */
  private AcBbsSystemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView systemNotificationList,
      @NonNull TextView systemNotificationTitle, @NonNull ImageButton imageBack) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.systemNotificationList = systemNotificationList;
    this.systemNotificationTitle = systemNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBbsSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used both for the root's layout params and, when attachToParent is true, for
   * addView. In that case it must be non-null.
   */
  @NonNull
  public static AcBbsSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBbsSystemNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run list, title, then back button. If the list is missing, id stays
    // R.id.bbs_mine_message_system_notification_list and the other two are never searched.
    missingId: {
      id = R.id.bbs_mine_message_system_notification_list;
      MultiListView systemNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationList == null) {
        break missingId;
      }

      id = R.id.bbs_mine_message_system_notification_title;
      TextView systemNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationTitle == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws a
      // ClassCastException.
      return new AcBbsSystemNotificationBinding((LinearLayout) rootView, systemNotificationList,
          systemNotificationTitle, imageBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
