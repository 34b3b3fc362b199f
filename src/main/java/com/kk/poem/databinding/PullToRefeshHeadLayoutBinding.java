/*
 * Binds the pull-to-refresh header layout. Its root LinearLayout holds an arrow image, a
 * CoffeeView, a progress image, a small ProgressBar, tip and last-updated texts, and two inner
 * layouts. bind looks up all eight children in declaration order and returns an object only if
 * each is found; otherwise it throws, naming the first missing id. The inflate overloads produce
 * the tree and pass it to bind, so every route to an instance goes through the same checks.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.CoffeeView;

public final class PullToRefeshHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView arrowImage;

  /**
   * An inner RelativeLayout found by id, distinct from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView lastUpdatedText;

  @NonNull
  public final CoffeeView loadCoffeeView;

  /**
   * Declared as ImageView although its id reads head_load_progressBar; the element under that id
   * must be an ImageView or a subclass, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final ImageView loadProgressImage;

  /**
   * The only ProgressBar field; it sits under head_load_progressBar_small, a different id from
   * loadProgressImage.
   */
  @NonNull
  public final ProgressBar loadProgressBarSmall;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final LinearLayout textLayout;

  private PullToRefeshHeadLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView arrowImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextView lastUpdatedText, @NonNull CoffeeView loadCoffeeView,
      @NonNull ImageView loadProgressImage, @NonNull ProgressBar loadProgressBarSmall,
      @NonNull TextView tipsText, @NonNull LinearLayout textLayout) {
    this.rootLayout = rootLayout;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
    this.lastUpdatedText = lastUpdatedText;
    this.loadCoffeeView = loadCoffeeView;
    this.loadProgressImage = loadProgressImage;
    this.loadProgressBarSmall = loadProgressBarSmall;
    this.tipsText = tipsText;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PullToRefeshHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefeshHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params; the addView below attaches the
    // header when asked, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.pull_to_refesh_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefeshHeadLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Eight lookups in field order; a failure stops the sequence at that view. For example, if the
    // header lacks text_layout but has the other seven, all seven are found first and the message
    // then names text_layout.
    missingId: {
      id = R.id.head_arrowImageView;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.head_contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.head_lastUpdatedTextView;
      TextView lastUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedText == null) {
        break missingId;
      }

      id = R.id.head_load_coffeeview;
      // findChildViewById returns the found view typed as the variable, so the element with this
      // id must really be a CoffeeView.
      CoffeeView loadCoffeeView = ViewBindings.findChildViewById(rootView, id);
      if (loadCoffeeView == null) {
        break missingId;
      }

      id = R.id.head_load_progressBar;
      ImageView loadProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressImage == null) {
        break missingId;
      }

      id = R.id.head_load_progressBar_small;
      ProgressBar loadProgressBarSmall = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBarSmall == null) {
        break missingId;
      }

      id = R.id.head_tipsTextView;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast, matching getRoot's return type.
      return new PullToRefeshHeadLayoutBinding((LinearLayout) rootView, arrowImage, contentLayout,
          lastUpdatedText, loadCoffeeView, loadProgressImage, loadProgressBarSmall, tipsText,
          textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
