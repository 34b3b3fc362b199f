/*
 * Binds the views of the ac_bbs_mine_poetry layout to typed final fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up eleven required child ids in a fixed order. Only when all eleven are found does it
 * pass them, with the root, to the private constructor. A missing id stops the lookups at that
 * point and ends in a NullPointerException naming the resource, so a partly filled binding is
 * never returned. The root must be a LinearLayout, since bind casts it.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.DragGridView;

public final class AcBbsMinePoetryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEditTags;

  @NonNull
  public final TextView btnEditTagsCancel;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final Button poetryManagerAddNewBtn;

  @NonNull
  public final DragGridView poetryManagerGridview;

  @NonNull
  public final TextView poetryManagerLoadingText;

  @NonNull
  public final ViewFlipper poetryManagerViewFlipper;

  @NonNull
  public final TextView poetryVipBtn;

  @NonNull
  public final View titleOnlyBarDivider;

  @NonNull
  public final TextView titleOnlyBarName;

  @NonNull
  public final TextView trashDeleteBtn;

  /**
   * Only bind calls this constructor, after every argument has been checked non-null. The argument
   * order here must match the call in bind, because several arguments share the TextView type and
   * a swap would still compile.
   */
  private AcBbsMinePoetryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEditTags,
      @NonNull TextView btnEditTagsCancel, @NonNull ImageButton imageBack,
      @NonNull Button poetryManagerAddNewBtn, @NonNull DragGridView poetryManagerGridview,
      @NonNull TextView poetryManagerLoadingText, @NonNull ViewFlipper poetryManagerViewFlipper,
      @NonNull TextView poetryVipBtn, @NonNull View titleOnlyBarDivider,
      @NonNull TextView titleOnlyBarName, @NonNull TextView trashDeleteBtn) {
    this.rootView = rootView;
    this.btnEditTags = btnEditTags;
    this.btnEditTagsCancel = btnEditTagsCancel;
    this.imageBack = imageBack;
    this.poetryManagerAddNewBtn = poetryManagerAddNewBtn;
    this.poetryManagerGridview = poetryManagerGridview;
    this.poetryManagerLoadingText = poetryManagerLoadingText;
    this.poetryManagerViewFlipper = poetryManagerViewFlipper;
    this.poetryVipBtn = poetryVipBtn;
    this.titleOnlyBarDivider = titleOnlyBarDivider;
    this.titleOnlyBarName = titleOnlyBarName;
    this.trashDeleteBtn = trashDeleteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static AcBbsMinePoetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater so the root's layout params are built for that container, but
   * attaching is done separately with addView. parent must therefore be non-null whenever
   * attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static AcBbsMinePoetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_mine_poetry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBbsMinePoetryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the failing resource. For
    // example, if btn_edit_tags and btn_edit_tags_cancel are found but image_back is not, the
    // block exits at the third check with id equal to R.id.image_back, and the remaining eight
    // lookups are skipped.
    missingId: {
      id = R.id.btn_edit_tags;
      // findChildViewById searches below rootView. If a view with this id exists but is of another
      // class, the assignment throws a ClassCastException instead of taking the missing-view path.
      TextView btnEditTags = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTags == null) {
        break missingId;
      }

      id = R.id.btn_edit_tags_cancel;
      TextView btnEditTagsCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTagsCancel == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.poetry_manager_add_new_btn;
      Button poetryManagerAddNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (poetryManagerAddNewBtn == null) {
        break missingId;
      }

      id = R.id.poetry_manager_gridview;
      DragGridView poetryManagerGridview = ViewBindings.findChildViewById(rootView, id);
      if (poetryManagerGridview == null) {
        break missingId;
      }

      id = R.id.poetry_manager_loading_text;
      TextView poetryManagerLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (poetryManagerLoadingText == null) {
        break missingId;
      }

      id = R.id.poetry_manager_view_flipper;
      ViewFlipper poetryManagerViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (poetryManagerViewFlipper == null) {
        break missingId;
      }

      id = R.id.poetry_vip_btn;
      TextView poetryVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (poetryVipBtn == null) {
        break missingId;
      }

      id = R.id.title_only_bar_divider;
      View titleOnlyBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleOnlyBarDivider == null) {
        break missingId;
      }

      id = R.id.title_only_bar_name;
      TextView titleOnlyBarName = ViewBindings.findChildViewById(rootView, id);
      if (titleOnlyBarName == null) {
        break missingId;
      }

      id = R.id.trash_delete_btn;
      TextView trashDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (trashDeleteBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws a
      // ClassCastException here, even after all lookups succeed.
      return new AcBbsMinePoetryBinding((LinearLayout) rootView, btnEditTags, btnEditTagsCancel,
          imageBack, poetryManagerAddNewBtn, poetryManagerGridview, poetryManagerLoadingText,
          poetryManagerViewFlipper, poetryVipBtn, titleOnlyBarDivider, titleOnlyBarName,
          trashDeleteBtn);
    }
    // Reached only through a break. Turns the numeric id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
