/*
 * Binds the activity_main layout, whose root is a DrawerLayout holding two required FrameLayout
 * children. inflate builds the tree and passes its root to bind, which looks both children up by
 * id. The drawerLayout field is not looked up; it is the root view itself. A missing child ends in
 * a NullPointerException naming its resource id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout sideLayout;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout sideLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.drawerLayout = drawerLayout;
    this.sideLayout = sideLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only beneath the root and returns null when nothing has this
      // id.
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is not among the views findChildViewById searches, so drawerLayout is taken by
      // casting the root. It ends up the same object as rootView. No check is needed, and id keeps
      // its previous value.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.side_layout;
      FrameLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideLayout == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, contentLayout, drawerLayout,
          sideLayout);
    }
    // id holds whichever of content_layout or side_layout failed last, since those are the only
    // two lookups that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
