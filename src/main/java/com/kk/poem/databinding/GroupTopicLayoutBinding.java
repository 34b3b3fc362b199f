/*
 * Wraps the group_topic_layout view tree: four TextView actions for cancel, delete, down and up,
 * and two ImageView lines for down and up, under a LinearLayout root. Callers inflate or bind it.
 * bind finds all six children by ID in the order shown and builds the instance only if each one
 * exists; otherwise it throws with the missing view's resource name.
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

public final class GroupTopicLayoutBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; the four button fields and two line fields are the only
   * children exposed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupTopicCancelBtn;

  @NonNull
  public final TextView groupTopicDeleteBtn;

  @NonNull
  public final TextView groupTopicDownBtn;

  @NonNull
  public final ImageView groupTopicDownLine;

  @NonNull
  public final TextView groupTopicUpBtn;

  @NonNull
  public final ImageView groupTopicUpLine;

  private GroupTopicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupTopicCancelBtn, @NonNull TextView groupTopicDeleteBtn,
      @NonNull TextView groupTopicDownBtn, @NonNull ImageView groupTopicDownLine,
      @NonNull TextView groupTopicUpBtn, @NonNull ImageView groupTopicUpLine) {
    this.rootView = rootView;
    this.groupTopicCancelBtn = groupTopicCancelBtn;
    this.groupTopicDeleteBtn = groupTopicDeleteBtn;
    this.groupTopicDownBtn = groupTopicDownBtn;
    this.groupTopicDownLine = groupTopicDownLine;
    this.groupTopicUpBtn = groupTopicUpBtn;
    this.groupTopicUpLine = groupTopicUpLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, so the returned view is this layout's root,
    // not parent. Attaching happens in the next step and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTopicLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so after a break id still holds the ID that failed.
    missingId: {
      id = R.id.group_topic_cancel_btn;
      TextView groupTopicCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupTopicCancelBtn == null) {
        break missingId;
      }

      id = R.id.group_topic_delete_btn;
      TextView groupTopicDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupTopicDeleteBtn == null) {
        break missingId;
      }

      id = R.id.group_topic_down_btn;
      TextView groupTopicDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupTopicDownBtn == null) {
        break missingId;
      }

      id = R.id.group_topic_down_line;
      ImageView groupTopicDownLine = ViewBindings.findChildViewById(rootView, id);
      if (groupTopicDownLine == null) {
        break missingId;
      }

      id = R.id.group_topic_up_btn;
      TextView groupTopicUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupTopicUpBtn == null) {
        break missingId;
      }

      id = R.id.group_topic_up_line;
      ImageView groupTopicUpLine = ViewBindings.findChildViewById(rootView, id);
      if (groupTopicUpLine == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here
      // even though every child was found.
      return new GroupTopicLayoutBinding((LinearLayout) rootView, groupTopicCancelBtn,
          groupTopicDeleteBtn, groupTopicDownBtn, groupTopicDownLine, groupTopicUpBtn,
          groupTopicUpLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
