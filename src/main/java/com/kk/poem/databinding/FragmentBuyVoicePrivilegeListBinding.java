/*
 * Holds the views of the voice privilege package list layout: a FrameLayout root with a buy
 * TextView, an empty-state LinearLayout and a MultiListView. Either inflate overload inflates
 * fragment_buy_voice_privilege_list and hands the result to bind. bind requires all three ids
 * under the root, checks them in a fixed order and throws on the first one missing. Its ids and
 * fields match the VIP privilege binding, and only the inflated layout differs.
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

public final class FragmentBuyVoicePrivilegeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPrivilegeBuy;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MultiListView packageListView;

  /**
   * Called only from bind once every lookup has succeeded, so none of the stored references is
   * null.
   */
  private FragmentBuyVoicePrivilegeListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentBuyVoicePrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyVoicePrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The inflater always gets false so that it returns
    // the inflated root and not the parent. attachToParent set to true needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.fragment_buy_voice_privilege_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyVoicePrivilegeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked first, so when this button is absent, any problem with the empty view or the list
      // stays unreported.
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

      // Requires a FrameLayout root; any other root class throws ClassCastException even though
      // all three children were found.
      return new FragmentBuyVoicePrivilegeListBinding((FrameLayout) rootView, btnPrivilegeBuy,
          emptyView, packageListView);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
