/*
 * Binds the views of the mine_group_list_item layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds seven children by ID in a fixed order and calls the private constructor only after
 * all of them are found. A missing child ends binding with a NullPointerException that names its
 * resource, so a constructed binding always holds all seven views. The fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class MineGroupListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View groupListItemBgDim;

  @NonNull
  public final ImageView groupListItemCover;

  @NonNull
  public final FrameLayout groupListItemCoverLayout;

  @NonNull
  public final TextView groupListItemName;

  @NonNull
  public final TextView groupListItemStatus;

  @NonNull
  public final TextView groupListItemTopicCount;

  @NonNull
  public final RelativeLayout groupListItemTopicLayout;

  private MineGroupListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View groupListItemBgDim, @NonNull ImageView groupListItemCover,
      @NonNull FrameLayout groupListItemCoverLayout, @NonNull TextView groupListItemName,
      @NonNull TextView groupListItemStatus, @NonNull TextView groupListItemTopicCount,
      @NonNull RelativeLayout groupListItemTopicLayout) {
    this.rootView = rootView;
    this.groupListItemBgDim = groupListItemBgDim;
    this.groupListItemCover = groupListItemCover;
    this.groupListItemCoverLayout = groupListItemCoverLayout;
    this.groupListItemName = groupListItemName;
    this.groupListItemStatus = groupListItemStatus;
    this.groupListItemTopicCount = groupListItemTopicCount;
    this.groupListItemTopicLayout = groupListItemTopicLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is left
    // unattached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attachToParent is true, so the parent only supplies layout
    // params and addView below does the attaching; attachToParent true with a null parent fails at
    // that addView with a NullPointerException.
    View root = inflater.inflate(R.layout.mine_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineGroupListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      // For example, if group_list_item_cover is absent, id holds that ID when the block is left,
      // the five later lookups never run, and the message names the cover rather than a later
      // view.
      id = R.id.group_list_item_bg_dim;
      View groupListItemBgDim = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemBgDim == null) {
        break missingId;
      }

      id = R.id.group_list_item_cover;
      ImageView groupListItemCover = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemCover == null) {
        break missingId;
      }

      id = R.id.group_list_item_cover_layout;
      FrameLayout groupListItemCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemCoverLayout == null) {
        break missingId;
      }

      id = R.id.group_list_item_name;
      TextView groupListItemName = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemName == null) {
        break missingId;
      }

      id = R.id.group_list_item_status;
      TextView groupListItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemStatus == null) {
        break missingId;
      }

      id = R.id.group_list_item_topic_count;
      TextView groupListItemTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTopicCount == null) {
        break missingId;
      }

      id = R.id.group_list_item_topic_layout;
      RelativeLayout groupListItemTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTopicLayout == null) {
        break missingId;
      }

      return new MineGroupListItemBinding((LinearLayout) rootView, groupListItemBgDim,
          groupListItemCover, groupListItemCoverLayout, groupListItemName, groupListItemStatus,
          groupListItemTopicCount, groupListItemTopicLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
