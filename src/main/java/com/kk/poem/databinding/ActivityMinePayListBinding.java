/*
 * Wraps the view tree of the activity_mine_pay_list layout: a private LinearLayout root plus six
 * required descendants, including a ViewPager and a Material TabLayout. inflate builds the tree
 * and hands it to bind, which looks up each id in order and either returns the populated binding
 * or throws naming the first absent id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.poem.R;

public final class ActivityMinePayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ViewPager payViewPager;

  @NonNull
  public final TabLayout privilegeTabLayout;

  @NonNull
  public final TextView feedbackText;

  /**
   * Typed as plain View, so the lookup for title_only_bar_divider accepts any view class and can
   * fail only when the id is absent.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView titleText;

  private ActivityMinePayListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ViewPager payViewPager,
      @NonNull TabLayout privilegeTabLayout, @NonNull TextView feedbackText,
      @NonNull View titleDivider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.payViewPager = payViewPager;
    this.privilegeTabLayout = privilegeTabLayout;
    this.feedbackText = feedbackText;
    this.titleDivider = titleDivider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinePayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinePayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned root is this layout's LinearLayout and not
    // the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinePayListBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so that, after a break, the thrown message names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.image_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.pay_viewpager;
      ViewPager payViewPager = ViewBindings.findChildViewById(rootView, id);
      if (payViewPager == null) {
        break missingId;
      }

      id = R.id.privilege_tab_layout;
      TabLayout privilegeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTabLayout == null) {
        break missingId;
      }

      // feedbackText is bound to the id setting_feedback; because the field name and the id name
      // differ, search the layout by id when editing it.
      id = R.id.setting_feedback;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.title_only_bar_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_only_bar_name;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new ActivityMinePayListBinding((LinearLayout) rootView, backButton, payViewPager,
          privilegeTabLayout, feedbackText, titleDivider, titleText);
    }
    // Example: with privilege_tab_layout removed from the layout, id still equals
    // R.id.privilege_tab_layout when control leaves the block. The message therefore ends in
    // id/privilege_tab_layout, and the later lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
