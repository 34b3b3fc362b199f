/*
 * Binds the ac_chashe_guide_layout layout. inflate builds the tree, and bind looks up its single
 * required child, bbsBtn, and wraps it together with the RelativeLayout root. When bbs_btn is
 * absent, bind throws a NullPointerException carrying that id's resource name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AcChasheGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView bbsBtn;

  private AcChasheGuideLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView bbsBtn) {
    this.rootLayout = rootLayout;
    this.bbsBtn = bbsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AcChasheGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcChasheGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below so that bind always
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.ac_chashe_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcChasheGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bbs_btn;
      TextView bbsBtn = ViewBindings.findChildViewById(rootView, id);
      if (bbsBtn == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new AcChasheGuideLayoutBinding((RelativeLayout) rootView, bbsBtn);
    }
    // Reached only when bbs_btn was not found, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
