/*
 * Wraps the bbs_group_item_detail layout, whose LinearLayout root must contain two ImageViews and
 * three TextViews with fixed ids. The static inflate methods create the view tree and pass its
 * root to bind. bind finds each child in turn and either returns a binding holding all five plus
 * the root, or throws a NullPointerException naming the first id it could not find. The binding
 * keeps no other state; callers read and set the views through the public fields.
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

public final class BbsGroupItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupDesc;

  @NonNull
  public final ImageView groupImage;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView userHeadPortrait;

  @NonNull
  public final TextView userName;

  private BbsGroupItemDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView groupDesc,
      @NonNull ImageView groupImage, @NonNull TextView groupName,
      @NonNull ImageView userHeadPortrait, @NonNull TextView userName) {
    this.rootView = rootView;
    this.groupDesc = groupDesc;
    this.groupImage = groupImage;
    this.groupName = groupName;
    this.userHeadPortrait = userHeadPortrait;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsGroupItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsGroupItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bbs_group_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsGroupItemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is reassigned before every lookup, the error path below reports the id that
      // failed. With group_desc and group_image present but group_name missing, the message names
      // group_name.
      id = R.id.group_desc;
      TextView groupDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupDesc == null) {
        break missingId;
      }

      id = R.id.group_image;
      ImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.user_head_portrait;
      ImageView userHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userHeadPortrait == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new BbsGroupItemDetailBinding((LinearLayout) rootView, groupDesc, groupImage,
          groupName, userHeadPortrait, userName);
    }
    // getResourceName resolves id against rootView's resources, producing the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
