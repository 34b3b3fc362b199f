/*
 * Inflates or binds the privilege purchase history layout, whose LinearLayout root must contain
 * one MultiListView. Both inflate overloads finish in bind, which throws a NullPointerException
 * naming history_listView if that list is not under the root. A returned binding therefore always
 * has both fields set.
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

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentBuyPrivilegeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiListView historyListView;

  private FragmentBuyPrivilegeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView historyListView) {
    this.rootView = rootView;
    this.historyListView = historyListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyPrivilegeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no layout params and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPrivilegeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Passing false keeps the inflated root as the
    // return value. A true attachToParent is honoured by addView next, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_buy_privilege_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyPrivilegeHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.history_listView;
      MultiListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      // The list was found, but the cast still requires a LinearLayout root; any other root class
      // throws ClassCastException here.
      return new FragmentBuyPrivilegeHistoryBinding((LinearLayout) rootView, historyListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
