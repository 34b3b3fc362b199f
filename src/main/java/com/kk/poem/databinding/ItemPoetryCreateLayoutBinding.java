/*
 * Binds a FrameLayout item with a create button image, a cover view and two text lines. inflate
 * produces the tree from item_poetry_create_layout, and bind resolves four required IDs in order,
 * returning a binding only if all four are present and otherwise throwing with the name of the
 * first missing one.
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

public final class ItemPoetryCreateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView createBtn;

  /**
   * Typed as plain View, so any view class at that ID is accepted; callers must cast it themselves
   * to use anything beyond View methods.
   */
  @NonNull
  public final View itemCover;

  @NonNull
  public final TextView createText1;

  @NonNull
  public final TextView createText2;

  private ItemPoetryCreateLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView createBtn,
      @NonNull View itemCover, @NonNull TextView createText1, @NonNull TextView createText2) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.itemCover = itemCover;
    this.createText1 = createText1;
    this.createText2 = createText2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoetryCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoetryCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent;
    // attaching, when asked, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_poetry_create_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoetryCreateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_btn;
      ImageView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.poetry_create_item_cover;
      // This lookup does not narrow the type, so it can fail only by absence, never with
      // ClassCastException.
      View itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.poetry_create_text_1;
      TextView createText1 = ViewBindings.findChildViewById(rootView, id);
      if (createText1 == null) {
        break missingId;
      }

      id = R.id.poetry_create_text_2;
      TextView createText2 = ViewBindings.findChildViewById(rootView, id);
      if (createText2 == null) {
        break missingId;
      }

      return new ItemPoetryCreateLayoutBinding((FrameLayout) rootView, createBtn, itemCover,
          createText1, createText2);
    }
    // id holds whichever of the four lookups broke out, for example poetry_create_text_1 when the
    // button and cover exist but that text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
