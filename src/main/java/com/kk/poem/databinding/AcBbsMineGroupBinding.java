/*
 * Gives typed access to the views of the ac_bbs_mine_group layout: a ViewPager and two
 * TextViewBottomLine views under a LinearLayout root. Both inflate methods end in bind, which
 * looks up the three ids in a fixed order and builds the binding only if all are found. The first
 * missing id stops the search and is named in a NullPointerException. Because the fields are
 * final, the references set by bind never change.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;
import com.kk.poem.view.TextViewBottomLine;

/**
 * One of the fields uses the app's own TextViewBottomLine type, so the layout must declare those
 * two views with that class or a subclass of it.
 */
public final class AcBbsMineGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager groupViewPager;

  @NonNull
  public final TextViewBottomLine myGroupCreatedBtn;

  @NonNull
  public final TextViewBottomLine myGroupJoinBtn;

  /**
   * Private; bind is the only caller. The two TextViewBottomLine parameters share a type, so
   * swapping them in the call would compile but would bind the wrong views.
   */
  private AcBbsMineGroupBinding(@NonNull LinearLayout rootView, @NonNull ViewPager groupViewPager,
      @NonNull TextViewBottomLine myGroupCreatedBtn, @NonNull TextViewBottomLine myGroupJoinBtn) {
    this.rootView = rootView;
    this.groupViewPager = groupViewPager;
    this.myGroupCreatedBtn = myGroupCreatedBtn;
    this.myGroupJoinBtn = myGroupJoinBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBbsMineGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static AcBbsMineGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_mine_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBbsMineGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When more than one view is missing, the order here decides which one is reported. Example:
    // if both my_group_created_btn and my_group_join_btn are absent, the message names
    // my_group_created_btn.
    missingId: {
      id = R.id.group_viewPager;
      ViewPager groupViewPager = ViewBindings.findChildViewById(rootView, id);
      if (groupViewPager == null) {
        break missingId;
      }

      id = R.id.my_group_created_btn;
      // A view with this id that is not a TextViewBottomLine fails with a ClassCastException here
      // rather than with the missing-view exception.
      TextViewBottomLine myGroupCreatedBtn = ViewBindings.findChildViewById(rootView, id);
      if (myGroupCreatedBtn == null) {
        break missingId;
      }

      id = R.id.my_group_join_btn;
      TextViewBottomLine myGroupJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (myGroupJoinBtn == null) {
        break missingId;
      }

      return new AcBbsMineGroupBinding((LinearLayout) rootView, groupViewPager, myGroupCreatedBtn,
          myGroupJoinBtn);
    }
    // Converts the numeric id into its resource name; this throws Resources.NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
