/*
 * Binds the bbs_poetry_item_funny_topic_create layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up four child views by id and stores them with the
 * root in one object whose fields never change. Callers can either inflate a new tree or pass an
 * existing one to bind. In both paths every view must be present, or bind throws before any object
 * is created.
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

/**
 * Holds the root LinearLayout and four views. The constructor is private, so every instance comes
 * from bind with all fields non-null.
 */
public final class BbsPoetryItemFunnyTopicCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView createBtn;

  @NonNull
  public final View poetryCreateItemCover;

  @NonNull
  public final TextView poetryCreateText1;

  @NonNull
  public final TextView poetryCreateText2;

  private BbsPoetryItemFunnyTopicCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView createBtn, @NonNull View poetryCreateItemCover,
      @NonNull TextView poetryCreateText1, @NonNull TextView poetryCreateText2) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.poetryCreateItemCover = poetryCreateItemCover;
    this.poetryCreateText1 = poetryCreateText1;
    this.poetryCreateText2 = poetryCreateText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsPoetryItemFunnyTopicCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsPoetryItemFunnyTopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bbs_poetry_item_funny_topic_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsPoetryItemFunnyTopicCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.create_btn;
      ImageView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.poetry_create_item_cover;
      View poetryCreateItemCover = ViewBindings.findChildViewById(rootView, id);
      if (poetryCreateItemCover == null) {
        break missingId;
      }

      id = R.id.poetry_create_text_1;
      TextView poetryCreateText1 = ViewBindings.findChildViewById(rootView, id);
      if (poetryCreateText1 == null) {
        break missingId;
      }

      id = R.id.poetry_create_text_2;
      TextView poetryCreateText2 = ViewBindings.findChildViewById(rootView, id);
      if (poetryCreateText2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BbsPoetryItemFunnyTopicCreateBinding((LinearLayout) rootView, createBtn,
          poetryCreateItemCover, poetryCreateText1, poetryCreateText2);
    }
    // Only the first missing id is reported: if create_btn and poetry_create_text_2 are both
    // absent, the message names create_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
