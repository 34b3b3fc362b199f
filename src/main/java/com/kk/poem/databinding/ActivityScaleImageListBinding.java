/*
 * Binds a layout whose root is a RelativeLayout holding a close ImageView, a ViewPager, a title
 * TextView and a top bar LinearLayout. Both inflate overloads inflate the layout and call bind.
 * bind finds the four children in order and creates the binding only when all are present. The
 * views are only stored; filling the pager and updating the title from page changes are left to
 * the caller.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;

public final class ActivityScaleImageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topBarLine;

  private ActivityScaleImageListBinding(@NonNull RelativeLayout root, @NonNull ImageView btnClose,
      @NonNull ViewPager imageViewPager, @NonNull TextView titleText,
      @NonNull LinearLayout topBarLine) {
    this.root = root;
    this.btnClose = btnClose;
    this.imageViewPager = imageViewPager;
    this.titleText = titleText;
    this.topBarLine = topBarLine;
  }

  /**
   * Returns RelativeLayout rather than a plain View, so callers can use RelativeLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScaleImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A non-null parent gives layout params, and is required when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.activity_scale_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleImageListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the view being looked up, so a break reports the first missing view in the order
      // close, pager, title, top bar.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.image_viewpager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_bar_line;
      LinearLayout topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root is of another
      // type.
      return new ActivityScaleImageListBinding((RelativeLayout) rootView, btnClose, imageViewPager,
          titleText, topBarLine);
    }
    // Only reached by break; turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
