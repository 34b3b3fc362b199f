/*
 * Binds the ac_conversation layout: a LinearLayout root with five required child views. inflate
 * creates the tree and delegates to bind. bind finds the children in the order they are declared
 * and stops at the first one that is missing. The fields are final, so each binding stays tied to
 * the tree it was built from, and a fresh inflate is needed for a new tree.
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

public final class AcConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageButton imageBack;

  /**
   * 更多内容按钮
   */
  @NonNull
  public final TextView moreBtn;

  /**
   * Typed as a plain View, so a view of any class under title_only_bar_divider satisfies the
   * lookup.
   */
  @NonNull
  public final View titleOnlyBarDivider;

  /**
   * 标题名称
   */
  @NonNull
  public final TextView titleOnlyBarName;

  /**
   * 进入群的按钮
   */
  @NonNull
  public final ImageButton toBbsGroupBtn;

  private AcConversationBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageButton imageBack, @NonNull TextView moreBtn,
      @NonNull View titleOnlyBarDivider, @NonNull TextView titleOnlyBarName,
      @NonNull ImageButton toBbsGroupBtn) {
    this.rootLayout = rootLayout;
    this.imageBack = imageBack;
    this.moreBtn = moreBtn;
    this.titleOnlyBarDivider = titleOnlyBarDivider;
    this.titleOnlyBarName = titleOnlyBarName;
    this.toBbsGroupBtn = toBbsGroupBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AcConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; attaching happens
    // explicitly next, and only when asked.
    View root = inflater.inflate(R.layout.ac_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcConversationBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the error path reports exactly the absent view; for
    // example, if image_back exists but more_btn does not, the message names more_btn.
    int id;
    missingId: {
      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.more_btn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.title_only_bar_divider;
      View titleOnlyBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleOnlyBarDivider == null) {
        break missingId;
      }

      id = R.id.title_only_bar_name;
      TextView titleOnlyBarName = ViewBindings.findChildViewById(rootView, id);
      if (titleOnlyBarName == null) {
        break missingId;
      }

      id = R.id.to_bbs_group_btn;
      ImageButton toBbsGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (toBbsGroupBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AcConversationBinding((LinearLayout) rootView, imageBack, moreBtn,
          titleOnlyBarDivider, titleOnlyBarName, toBbsGroupBtn);
    }
    // Only reached through a break; the resource name makes the message readable, unlike the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
