/*
 * Binds the net_refresh_view layout, which holds a Button and a TextView under a RelativeLayout
 * root. bind looks up the button, then the text, and throws a NullPointerException naming the
 * first missing ID. Unlike the other fields, refreshLayout is not looked up: bind casts the root
 * itself and passes that one object as both the root and refreshLayout. So getRoot() and
 * refreshLayout always refer to the same view.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class NetRefreshViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final TextView refreshText;

  /**
   * Same instance as rootView, so any change made through this field is a change to the root
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout refreshLayout;

  private NetRefreshViewBinding(@NonNull RelativeLayout rootView, @NonNull Button refreshButton,
      @NonNull TextView refreshText, @NonNull RelativeLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.refreshText = refreshText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetRefreshViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.net_refresh_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetRefreshViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.net_refresh_btn;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.net_refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // The root layout is also exposed as its own view.
      RelativeLayout refreshLayout = (RelativeLayout) rootView;
      // The cast happens only after both children are found, so a root that is not a
      // RelativeLayout shows up as a ClassCastException, not as the missing-view error.
      return new NetRefreshViewBinding(refreshLayout, refreshButton, refreshText, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
