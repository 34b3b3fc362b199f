/*
 * Binds the network-refresh layout, whose root RelativeLayout holds a refresh Button and a
 * TextView. bind resolves those two children by id. The root itself is exposed twice, once
 * privately as getRoot() and once as the public refreshRoot field. The inflate overloads inflate
 * the layout, optionally attach it, and then delegate to bind.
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

public final class PoetryNetRefreshViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button poetryNetRefreshBtn;

  @NonNull
  public final TextView poetryNetRefreshText;

  /**
   * The same object as rootLayout, since bind assigns the cast root view to both; it is not a
   * separate child.
   */
  @NonNull
  public final RelativeLayout refreshRoot;

  private PoetryNetRefreshViewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Button poetryNetRefreshBtn, @NonNull TextView poetryNetRefreshText,
      @NonNull RelativeLayout refreshRoot) {
    this.rootLayout = rootLayout;
    this.poetryNetRefreshBtn = poetryNetRefreshBtn;
    this.poetryNetRefreshText = poetryNetRefreshText;
    this.refreshRoot = refreshRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PoetryNetRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoetryNetRefreshViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that adding the root to the parent stays under the caller's control
    // below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.poetry_net_refresh_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoetryNetRefreshViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Only the button and the text are looked up; if the button is missing, the text is never
    // searched for and the message names the button's id.
    missingId: {
      id = R.id.poetry_net_refresh_btn;
      Button poetryNetRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (poetryNetRefreshBtn == null) {
        break missingId;
      }

      id = R.id.poetry_net_refresh_text;
      TextView poetryNetRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (poetryNetRefreshText == null) {
        break missingId;
      }

      // No lookup is needed because the root element itself carries this role; the cast requires
      // the layout root to be a RelativeLayout.
      RelativeLayout refreshRoot = (RelativeLayout) rootView;

      return new PoetryNetRefreshViewBinding((RelativeLayout) rootView, poetryNetRefreshBtn,
          poetryNetRefreshText, refreshRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
