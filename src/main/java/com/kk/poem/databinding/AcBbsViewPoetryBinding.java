/*
 * Holds typed references to the views of the ac_bbs_view_poetry layout, so callers never look ids
 * up themselves. Either inflate overload builds the view tree and passes it to bind. bind finds
 * eight child views by id in a fixed order and hands them, with the FrameLayout root, to the
 * private constructor. Every field is final and set once there, so a binding always reflects the
 * one tree it was built from. If any id is absent, bind throws a NullPointerException that names
 * the first id it could not find.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.kk.poem.R;

/**
 * 查看诗歌页面
 */
public final class AcBbsViewPoetryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot, which returns it already typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageButton addNewBtn;

  @NonNull
  public final ImageButton followBtn;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageButton shareBtn;

  /**
   * The last view bind looks up, so it is reached only after the seven lookups before it have all
   * succeeded.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private AcBbsViewPoetryBinding(@NonNull FrameLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull ImageButton imageBack,
      @NonNull RelativeLayout titleLayout, @NonNull ImageButton addNewBtn,
      @NonNull ImageButton followBtn, @NonNull TextView loadingText,
      @NonNull ImageButton shareBtn, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.imageBack = imageBack;
    this.titleLayout = titleLayout;
    this.addNewBtn = addNewBtn;
    this.followBtn = followBtn;
    this.loadingText = loadingText;
    this.shareBtn = shareBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AcBbsViewPoetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params in the XML root are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBbsViewPoetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params; the view is
    // added by hand below so that bind gets the layout root rather than the parent, which the
    // inflater would return if it attached the view itself.
    View root = inflater.inflate(R.layout.ac_bbs_view_poetry, parent, false);
    // Passing true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBbsViewPoetryBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a failed lookup it still holds the id that failed,
    // and the error message reports it.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; reaching
    // the return inside means all eight views were found.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_poetry_add_new_btn;
      ImageButton addNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewBtn == null) {
        break missingId;
      }

      id = R.id.view_poetry_follow_btn;
      ImageButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.view_poetry_loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.view_poetry_share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.view_poetry_viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new AcBbsViewPoetryBinding((FrameLayout) rootView, contentLayout, imageBack,
          titleLayout, addNewBtn, followBtn, loadingText, shareBtn, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing share button
    // gives a message ending in view_poetry_share_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
