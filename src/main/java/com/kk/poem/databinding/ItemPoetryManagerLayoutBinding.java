/*
 * Binds a FrameLayout item with two plain views, line1 and line2, a cover image and three text
 * views for name, nickname and tag. inflate builds item_poetry_manager_layout and passes the root
 * to bind, which resolves all six IDs in order and returns a binding or throws naming the first
 * one that is absent.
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

public final class ItemPoetryManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * line1 and line2 are kept as plain View, so their lookups accept any view class at those IDs.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final TextView poetryTag;

  private ItemPoetryManagerLayoutBinding(@NonNull FrameLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull ImageView cover, @NonNull TextView itemName,
      @NonNull TextView itemNickname, @NonNull TextView poetryTag) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.cover = cover;
    this.itemName = itemName;
    this.itemNickname = itemNickname;
    this.poetryTag = poetryTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoetryManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoetryManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; when attachToParent is true the manual
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_poetry_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoetryManagerLayoutBinding bind(@NonNull View rootView) {
    // Six lookups run in field order, and the first null leaves its ID in id and skips the rest;
    // for example, a missing poetry_manager_item_name means the nickname and tag are never
    // searched.
    int id;
    missingId: {
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.poetry_manager_item_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.poetry_manager_item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.poetry_manager_item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.poetry_tag;
      TextView poetryTag = ViewBindings.findChildViewById(rootView, id);
      if (poetryTag == null) {
        break missingId;
      }

      // The root cast waits until every lookup passes, so a root of another class is reported as
      // ClassCastException only when all six children exist.
      return new ItemPoetryManagerLayoutBinding((FrameLayout) rootView, line1, line2, cover,
          itemName, itemNickname, poetryTag);
    }
    // Only reached through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
