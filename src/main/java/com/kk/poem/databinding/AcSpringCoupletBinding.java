/*
 * Holds the views of the ac_spring_couplet layout: a RelativeLayout root containing a
 * RelativeLayout, an ImageView and a TextView. Both inflate overloads inflate the layout without
 * attaching it, optionally add the root to the parent, and delegate to bind. bind finds the three
 * children in turn and either constructs the binding or throws, naming the first ID it could not
 * find.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AcSpringCoupletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout coupletGuideBtn;

  @NonNull
  public final ImageView coupletPoemImg;

  @NonNull
  public final TextView coupletText;

  private AcSpringCoupletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout coupletGuideBtn, @NonNull ImageView coupletPoemImg,
      @NonNull TextView coupletText) {
    this.rootView = rootView;
    this.coupletGuideBtn = coupletGuideBtn;
    this.coupletPoemImg = coupletPoemImg;
    this.coupletText = coupletText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSpringCoupletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSpringCoupletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted here only for layout params; attachment, if requested, happens in
    // the next step. As a result the returned binding's root is always the layout root and never
    // the parent.
    View root = inflater.inflate(R.layout.ac_spring_couplet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSpringCoupletBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.couplet_guide_btn;
      RelativeLayout coupletGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (coupletGuideBtn == null) {
        break missingId;
      }

      id = R.id.couplet_poem_img;
      ImageView coupletPoemImg = ViewBindings.findChildViewById(rootView, id);
      if (coupletPoemImg == null) {
        break missingId;
      }

      id = R.id.couplet_text;
      TextView coupletText = ViewBindings.findChildViewById(rootView, id);
      if (coupletText == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order. Each value has passed its null check,
      // so every field meets its NonNull annotation.
      return new AcSpringCoupletBinding((RelativeLayout) rootView, coupletGuideBtn, coupletPoemImg,
          coupletText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
