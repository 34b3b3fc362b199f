/*
 * Binds the activity_member_good_number layout, a LinearLayout root with six required children
 * found by id plus a field for the root itself. inflate produces the tree and calls bind. bind
 * checks each child in order, aborting on the first absent one. rootContainer and rootView refer
 * to the same LinearLayout, so either can be used to reach the root. The binding holds no state
 * beyond these final view references.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityMemberGoodNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final ImageView buttonTitle;

  @NonNull
  public final RecyclerView numberRecyclerview;

  /**
   * Not a separate child: bind assigns it the root view, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View titleOnlyBarDivider;

  private ActivityMemberGoodNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChange, @NonNull TextView btnSelect, @NonNull ImageView buttonTitle,
      @NonNull RecyclerView numberRecyclerview, @NonNull LinearLayout rootContainer,
      @NonNull RelativeLayout titleLayout, @NonNull View titleOnlyBarDivider) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnSelect = btnSelect;
    this.buttonTitle = buttonTitle;
    this.numberRecyclerview = numberRecyclerview;
    this.rootContainer = rootContainer;
    this.titleLayout = titleLayout;
    this.titleOnlyBarDivider = titleOnlyBarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberGoodNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberGoodNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_member_good_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberGoodNumberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order and stop at the first null. id always holds the id just searched
    // for, which the error message after the block relies on.
    missingId: {
      id = R.id.btn_change;
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_select;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.button_title;
      ImageView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.number_recyclerview;
      RecyclerView numberRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (numberRecyclerview == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, since the root is not searched by
      // findChildViewById. This step cannot fail, so there is no break here.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // The field titleLayout is filled from title_id, not from an id matching its name. The view
      // with that id must be a RelativeLayout, or the assignment throws ClassCastException.
      id = R.id.title_id;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_only_bar_divider;
      // Declared as plain View, so any view type carrying title_only_bar_divider is accepted. Only
      // its absence fails.
      View titleOnlyBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleOnlyBarDivider == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as rootContainer; both are
      // the same cast object.
      return new ActivityMemberGoodNumberBinding((LinearLayout) rootView, btnChange, btnSelect,
          buttonTitle, numberRecyclerview, rootContainer, titleLayout, titleOnlyBarDivider);
    }
    // Example: if number_recyclerview is absent, the lookups for btn_change, btn_select and
    // button_title succeed first. The message then names "com.kk.poem:id/number_recyclerview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
