/*
 * Binds the bbs_poetry_item_detail layout, a LinearLayout root holding an ImageView that is looked
 * up between two TextViews. The inflate overloads build the tree and pass the root to bind. bind
 * finds the three children by id and either returns a binding with all of them or throws a
 * NullPointerException that names the first id not found.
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

public final class BbsPoetryItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView poetryAuthor;

  @NonNull
  public final ImageView poetryImage;

  @NonNull
  public final TextView poetryName;

  private BbsPoetryItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView poetryAuthor, @NonNull ImageView poetryImage,
      @NonNull TextView poetryName) {
    this.rootView = rootView;
    this.poetryAuthor = poetryAuthor;
    this.poetryImage = poetryImage;
    this.poetryName = poetryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsPoetryItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsPoetryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, since attachToRoot is false. The explicit addView below
    // attaches the root when requested and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.bbs_poetry_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsPoetryItemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.poetry_author;
      TextView poetryAuthor = ViewBindings.findChildViewById(rootView, id);
      if (poetryAuthor == null) {
        break missingId;
      }

      // Checked only after poetry_author was found. If poetry_image is absent, id stays at
      // poetry_image and poetry_name is never looked up.
      id = R.id.poetry_image;
      ImageView poetryImage = ViewBindings.findChildViewById(rootView, id);
      if (poetryImage == null) {
        break missingId;
      }

      id = R.id.poetry_name;
      TextView poetryName = ViewBindings.findChildViewById(rootView, id);
      if (poetryName == null) {
        break missingId;
      }

      return new BbsPoetryItemDetailBinding((LinearLayout) rootView, poetryAuthor, poetryImage,
          poetryName);
    }
    // id here is always the failed lookup's id, turned into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
