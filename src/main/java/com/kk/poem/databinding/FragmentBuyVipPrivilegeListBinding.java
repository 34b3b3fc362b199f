/*
 * Holds the views of the VIP privilege package list layout: a FrameLayout root with a buy
 * TextView, an empty-state LinearLayout and a MultiListView. The inflate overloads build the tree
 * from fragment_buy_vip_privilege_list and pass it to bind. bind finds the three children in a
 * fixed order and throws on the first id it cannot find. It uses the same ids and field types as
 * the voice privilege binding and differs only in the layout it inflates.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentBuyVipPrivilegeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPrivilegeBuy;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MultiListView packageListView;

  /**
   * Private so that every instance comes from bind, which has already checked all three views.
   */
  private FragmentBuyVipPrivilegeListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnPrivilegeBuy, @NonNull LinearLayout emptyView,
      @NonNull MultiListView packageListView) {
    this.rootView = rootView;
    this.btnPrivilegeBuy = btnPrivilegeBuy;
    this.emptyView = emptyView;
    this.packageListView = packageListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyVipPrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyVipPrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent rather than the root, so false is
    // always passed and attaching happens through addView. That call fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_buy_vip_privilege_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyVipPrivilegeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookup order is button, empty view, list. If both the button and the list were
      // missing, only btn_privilege_buy would be reported.
      id = R.id.btn_privilege_buy;
      TextView btnPrivilegeBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivilegeBuy == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.package_listView;
      MultiListView packageListView = ViewBindings.findChildViewById(rootView, id);
      if (packageListView == null) {
        break missingId;
      }

      // The FrameLayout cast is the only check on the root's type. A root of another class fails
      // here with ClassCastException.
      return new FragmentBuyVipPrivilegeListBinding((FrameLayout) rootView, btnPrivilegeBuy,
          emptyView, packageListView);
    }
    // id keeps the failed lookup's id, and getResourceName turns it into the entry name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
