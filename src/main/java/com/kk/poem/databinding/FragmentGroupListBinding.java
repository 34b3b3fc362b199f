/*
 * Inflates or binds the group list layout: a RelativeLayout root containing an ImageButton and a
 * MultiListView of groups. The inflate overloads pass their tree to bind, which finds
 * bbs_found_group_btn and then bbs_group_list. It throws a NullPointerException naming the first
 * of the two that is absent, so a returned binding has every field set.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton bbsFoundGroupBtn;

  @NonNull
  public final MultiListView bbsGroupList;

  /**
   * Private so that every instance passes through bind's checks first.
   */
  private FragmentGroupListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton bbsFoundGroupBtn, @NonNull MultiListView bbsGroupList) {
    this.rootView = rootView;
    this.bbsFoundGroupBtn = bbsFoundGroupBtn;
    this.bbsGroupList = bbsGroupList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the root instead of the parent. The parent
    // only shapes layout params, and attaching is left to addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The button is checked before the list, so if both were missing only bbs_found_group_btn
      // would be named.
      id = R.id.bbs_found_group_btn;
      ImageButton bbsFoundGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (bbsFoundGroupBtn == null) {
        break missingId;
      }

      id = R.id.bbs_group_list;
      MultiListView bbsGroupList = ViewBindings.findChildViewById(rootView, id);
      if (bbsGroupList == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException
      // here.
      return new FragmentGroupListBinding((RelativeLayout) rootView, bbsFoundGroupBtn, bbsGroupList);
    }
    // getResourceName turns the id of the failed lookup into the package:type/entry name used in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
