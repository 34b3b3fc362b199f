/*
 * Wraps the item_poem_goods_poster layout, a LinearLayout root that holds an
 * AutoAspectFrameLayout, an ImageView and a TextView. inflate builds the tree and bind resolves
 * the three children in a fixed order; the first missing one ends the search and raises a
 * NullPointerException that names its resource. On success every field refers to a live child of
 * the same root.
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
import com.kk.poem.view.AutoAspectFrameLayout;

public final class ItemPoemGoodsPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's AutoAspectFrameLayout, so the view with this id in the layout must be
   * of that class.
   */
  @NonNull
  public final AutoAspectFrameLayout goodsAutoFrameLayout;

  @NonNull
  public final ImageView goodsSmallBanner;

  @NonNull
  public final TextView goodsTitle;

  private ItemPoemGoodsPosterBinding(@NonNull LinearLayout rootView,
      @NonNull AutoAspectFrameLayout goodsAutoFrameLayout, @NonNull ImageView goodsSmallBanner,
      @NonNull TextView goodsTitle) {
    this.rootView = rootView;
    this.goodsAutoFrameLayout = goodsAutoFrameLayout;
    this.goodsSmallBanner = goodsSmallBanner;
    this.goodsTitle = goodsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemGoodsPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemGoodsPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poem_goods_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemGoodsPosterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.goods_auto_framelayout;
      // findChildViewById is generic, so if the view found for this id is not an
      // AutoAspectFrameLayout, the implicit cast on assignment throws ClassCastException, not the
      // missing-view error.
      AutoAspectFrameLayout goodsAutoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsAutoFrameLayout == null) {
        break missingId;
      }

      // Example: if goods_auto_framelayout is found but goods_small_banner is not, id is left as
      // goods_small_banner and goods_title is never looked up.
      id = R.id.goods_small_banner;
      ImageView goodsSmallBanner = ViewBindings.findChildViewById(rootView, id);
      if (goodsSmallBanner == null) {
        break missingId;
      }

      id = R.id.goods_title;
      TextView goodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitle == null) {
        break missingId;
      }

      return new ItemPoemGoodsPosterBinding((LinearLayout) rootView, goodsAutoFrameLayout,
          goodsSmallBanner, goodsTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
