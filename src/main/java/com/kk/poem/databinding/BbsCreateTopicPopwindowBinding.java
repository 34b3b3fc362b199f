/*
 * Binds the bbs_create_topic_popwindow layout, whose root is a RelativeLayout holding six child
 * views: five TextViews and one ImageButton. inflate creates the hierarchy and passes its root to
 * bind; bind finds every child by id and either builds the binding or throws naming the first id
 * it could not find.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * The root type here is RelativeLayout, so getRoot and the cast in bind use that class rather than
 * LinearLayout.
 */
public final class BbsCreateTopicPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView approveTopicBtn;

  @NonNull
  public final TextView createGroupBtn;

  @NonNull
  public final ImageButton createMenuCloseBtn;

  @NonNull
  public final TextView createPoetryBtn;

  @NonNull
  public final TextView createTopicBtn;

  @NonNull
  public final TextView createTopicGoodsBtn;

  /**
   * Private; bind passes all six children by position in this order after checking each for null.
   */
  private BbsCreateTopicPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView approveTopicBtn, @NonNull TextView createGroupBtn,
      @NonNull ImageButton createMenuCloseBtn, @NonNull TextView createPoetryBtn,
      @NonNull TextView createTopicBtn, @NonNull TextView createTopicGoodsBtn) {
    this.rootView = rootView;
    this.approveTopicBtn = approveTopicBtn;
    this.createGroupBtn = createGroupBtn;
    this.createMenuCloseBtn = createMenuCloseBtn;
    this.createPoetryBtn = createPoetryBtn;
    this.createTopicBtn = createTopicBtn;
    this.createTopicGoodsBtn = createTopicGoodsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsCreateTopicPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsCreateTopicPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires; the
    // optional attach below then uses parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.bbs_create_topic_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsCreateTopicPopwindowBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id; for example, a missing
    // create_poetry_btn stops the search after three successful lookups and skips the last two.
    missingId: {
      id = R.id.approve_topic_btn;
      TextView approveTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (approveTopicBtn == null) {
        break missingId;
      }

      id = R.id.create_group_btn;
      TextView createGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (createGroupBtn == null) {
        break missingId;
      }

      id = R.id.create_menu_close_btn;
      ImageButton createMenuCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (createMenuCloseBtn == null) {
        break missingId;
      }

      id = R.id.create_poetry_btn;
      TextView createPoetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (createPoetryBtn == null) {
        break missingId;
      }

      id = R.id.create_topic_btn;
      TextView createTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (createTopicBtn == null) {
        break missingId;
      }

      id = R.id.create_topic_goods_btn;
      TextView createTopicGoodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (createTopicGoodsBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once every child has been found, and throws
      // ClassCastException if the root is of another class.
      return new BbsCreateTopicPopwindowBinding((RelativeLayout) rootView, approveTopicBtn,
          createGroupBtn, createMenuCloseBtn, createPoetryBtn, createTopicBtn, createTopicGoodsBtn);
    }
    // getResourceName makes the failing id readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
