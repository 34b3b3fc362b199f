/*
 * Binds the make_poem_template_item layout: a LinearLayout root holding two ImageViews and a
 * FrameLayout. The inflate overloads create the tree and pass it to bind. bind can also wrap an
 * existing tree, for example one inflated by a list adapter. It resolves the three ids in order
 * and either builds the binding or throws naming the first id it cannot find.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class MakePoemTemplateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.template_img; the field name differs from the id.
   */
  @NonNull
  public final ImageView templateImage;

  @NonNull
  public final ImageView templateImgEdge;

  /**
   * Bound to R.id.template_img_layout, a FrameLayout that bind looks up last.
   */
  @NonNull
  public final FrameLayout templateImgLayout;

  private MakePoemTemplateItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView templateImage, @NonNull ImageView templateImgEdge,
      @NonNull FrameLayout templateImgLayout) {
    this.rootView = rootView;
    this.templateImage = templateImage;
    this.templateImgEdge = templateImgEdge;
    this.templateImgLayout = templateImgLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakePoemTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and attaches through addView, so bind gets this layout's root.
   * Passing a parent without attaching still lets the inflater size the root from the parent's
   * layout params. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static MakePoemTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.make_poem_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakePoemTemplateItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // Checks template_img, then template_img_edge, then template_img_layout, stopping at the first
    // missing one. A tree lacking the last two reports template_img_edge.
    missingId: {
      id = R.id.template_img;
      ImageView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      id = R.id.template_img_edge;
      ImageView templateImgEdge = ViewBindings.findChildViewById(rootView, id);
      if (templateImgEdge == null) {
        break missingId;
      }

      id = R.id.template_img_layout;
      FrameLayout templateImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateImgLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new MakePoemTemplateItemBinding((LinearLayout) rootView, templateImage, templateImgEdge,
          templateImgLayout);
    }
    // The error text is "Missing required view with ID: " followed by the resolved name, e.g.
    // "<package>:id/template_img_edge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
