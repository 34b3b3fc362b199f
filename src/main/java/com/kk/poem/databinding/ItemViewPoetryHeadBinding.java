/*
 * Holds the views of an inflated item_view_poetry_head layout: a FrameLayout root, two ImageViews,
 * a TextView and two views of the custom VerticalTextView type. inflate builds the layout and
 * hands it to bind, which looks up five children by ID and throws, naming the first one missing.
 * The layout field is not looked up; it is the root itself, so the holder exposes the root under
 * two names.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.VerticalTextView;

public final class ItemViewPoetryHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, set by bind from the root rather than found by ID.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView portraitImg;

  @NonNull
  public final ImageView viewPoetryItemCover;

  @NonNull
  public final VerticalTextView viewPoetryItemName;

  @NonNull
  public final TextView viewPoetryItemNickname;

  @NonNull
  public final VerticalTextView viewPoetryItemNicknameV;

  private ItemViewPoetryHeadBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull ImageView portraitImg, @NonNull ImageView viewPoetryItemCover,
      @NonNull VerticalTextView viewPoetryItemName, @NonNull TextView viewPoetryItemNickname,
      @NonNull VerticalTextView viewPoetryItemNicknameV) {
    this.rootView = rootView;
    this.layout = layout;
    this.portraitImg = portraitImg;
    this.viewPoetryItemCover = viewPoetryItemCover;
    this.viewPoetryItemName = viewPoetryItemName;
    this.viewPoetryItemNickname = viewPoetryItemNickname;
    this.viewPoetryItemNicknameV = viewPoetryItemNicknameV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPoetryHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPoetryHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root its layout parameters while still
    // returning it for bind. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_view_poetry_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPoetryHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup and without a null check, so the first possible missing view is
      // portrait_img. A root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.portrait_img;
      ImageView portraitImg = ViewBindings.findChildViewById(rootView, id);
      if (portraitImg == null) {
        break missingId;
      }

      id = R.id.view_poetry_item_cover;
      ImageView viewPoetryItemCover = ViewBindings.findChildViewById(rootView, id);
      if (viewPoetryItemCover == null) {
        break missingId;
      }

      id = R.id.view_poetry_item_name;
      // Assigned straight to VerticalTextView, so a view with this ID of another class fails with
      // ClassCastException rather than the missing-view exception.
      VerticalTextView viewPoetryItemName = ViewBindings.findChildViewById(rootView, id);
      if (viewPoetryItemName == null) {
        break missingId;
      }

      id = R.id.view_poetry_item_nickname;
      TextView viewPoetryItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (viewPoetryItemNickname == null) {
        break missingId;
      }

      id = R.id.view_poetry_item_nickname_v;
      VerticalTextView viewPoetryItemNicknameV = ViewBindings.findChildViewById(rootView, id);
      if (viewPoetryItemNicknameV == null) {
        break missingId;
      }

      // The first and second arguments are both the root: one cast here for rootView, the other
      // taken from layout.
      return new ItemViewPoetryHeadBinding((FrameLayout) rootView, layout, portraitImg,
          viewPoetryItemCover, viewPoetryItemName, viewPoetryItemNickname, viewPoetryItemNicknameV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
