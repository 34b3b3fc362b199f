/*
 * Binds the splash_guide_page_1 layout: a LinearLayout root holding an ImageView, five numbered
 * TextViews and a further LinearLayout. inflate builds the view tree and bind resolves the seven
 * children by id. bind constructs the binding only if all seven are present, and otherwise throws
 * with the first missing id's resource name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class SplashGuidePage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView splashTopImg;

  @NonNull
  public final TextView splashTxt1;

  @NonNull
  public final TextView splashTxt2;

  @NonNull
  public final TextView splashTxt3;

  @NonNull
  public final TextView splashTxt4;

  @NonNull
  public final TextView splashTxt5;

  /**
   * Found by R.id.splash_txt_5_layout and typed LinearLayout, unlike the five TextView fields
   * before it.
   */
  @NonNull
  public final LinearLayout splashTxt5Layout;

  /**
   * Only bind calls this. The five TextView arguments share a type, so their order must match
   * bind's call, or texts would be assigned to the wrong fields.
   */
  private SplashGuidePage1Binding(@NonNull LinearLayout rootView, @NonNull ImageView splashTopImg,
      @NonNull TextView splashTxt1, @NonNull TextView splashTxt2, @NonNull TextView splashTxt3,
      @NonNull TextView splashTxt4, @NonNull TextView splashTxt5,
      @NonNull LinearLayout splashTxt5Layout) {
    this.rootView = rootView;
    this.splashTopImg = splashTopImg;
    this.splashTxt1 = splashTxt1;
    this.splashTxt2 = splashTxt2;
    this.splashTxt3 = splashTxt3;
    this.splashTxt4 = splashTxt4;
    this.splashTxt5 = splashTxt5;
    this.splashTxt5Layout = splashTxt5Layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashGuidePage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is inflated detached, with no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashGuidePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot stays false, so the returned root is this layout's LinearLayout. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.splash_guide_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashGuidePage1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Seven lookups run from splash_top_img through splash_txt_5_layout. A null result breaks out
    // with id set, bypassing the constructor.
    missingId: {
      id = R.id.splash_top_img;
      ImageView splashTopImg = ViewBindings.findChildViewById(rootView, id);
      if (splashTopImg == null) {
        break missingId;
      }

      id = R.id.splash_txt_1;
      TextView splashTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (splashTxt1 == null) {
        break missingId;
      }

      id = R.id.splash_txt_2;
      TextView splashTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (splashTxt2 == null) {
        break missingId;
      }

      id = R.id.splash_txt_3;
      TextView splashTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (splashTxt3 == null) {
        break missingId;
      }

      id = R.id.splash_txt_4;
      TextView splashTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (splashTxt4 == null) {
        break missingId;
      }

      id = R.id.splash_txt_5;
      TextView splashTxt5 = ViewBindings.findChildViewById(rootView, id);
      if (splashTxt5 == null) {
        break missingId;
      }

      id = R.id.splash_txt_5_layout;
      LinearLayout splashTxt5Layout = ViewBindings.findChildViewById(rootView, id);
      if (splashTxt5Layout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new SplashGuidePage1Binding((LinearLayout) rootView, splashTopImg, splashTxt1,
          splashTxt2, splashTxt3, splashTxt4, splashTxt5, splashTxt5Layout);
    }
    // For example, with splash_txt_3 missing, the image and the first two texts are found, id is
    // R.id.splash_txt_3, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
