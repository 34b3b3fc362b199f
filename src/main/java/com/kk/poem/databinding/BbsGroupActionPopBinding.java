/*
 * Inflates the bbs_group_action_pop layout and binds its LinearLayout root plus three required
 * children: two TextViews and an ImageView. inflate hands off to bind, which finds each child by
 * id in turn and throws a NullPointerException naming the first absent one. Otherwise the views
 * are exposed as public final fields for callers to configure.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class BbsGroupActionPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupDetailButton;

  @NonNull
  public final TextView joinGroupButton;

  @NonNull
  public final ImageView separateLine;

  private BbsGroupActionPopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupDetailButton, @NonNull TextView joinGroupButton,
      @NonNull ImageView separateLine) {
    this.rootView = rootView;
    this.groupDetailButton = groupDetailButton;
    this.joinGroupButton = joinGroupButton;
    this.separateLine = separateLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsGroupActionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsGroupActionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent.
    // Attachment happens in the next step only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.bbs_group_action_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsGroupActionPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order, and each assignment to id comes before its lookup so that
      // a break reports exactly that id. For example, a missing join_group_btn leaves id at
      // join_group_btn.
      id = R.id.group_detail_btn;
      TextView groupDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailButton == null) {
        break missingId;
      }

      id = R.id.join_group_btn;
      TextView joinGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupButton == null) {
        break missingId;
      }

      id = R.id.separate_line;
      ImageView separateLine = ViewBindings.findChildViewById(rootView, id);
      if (separateLine == null) {
        break missingId;
      }

      return new BbsGroupActionPopBinding((LinearLayout) rootView, groupDetailButton,
          joinGroupButton, separateLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
