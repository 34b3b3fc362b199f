/*
 * Binds the R.layout.ac_approve_topic tree and exposes nine required children, among them a
 * ScrollableRecyclerView, a ViewFlipper and three Buttons. inflate leads into bind, which looks
 * each child up by id in a fixed order and stops at the first absent one. The instance is built
 * only after every lookup succeeds, so no field of a returned binding is null.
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
import com.kk.poem.view.ScrollableRecyclerView;

public final class AcApproveTopicBinding implements ViewBinding {
  /**
   * Set from rootView after a cast to LinearLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout approveMenu;

  @NonNull
  public final TextView approveTopicEmptyText;

  @NonNull
  public final ScrollableRecyclerView approveTopicRecyclerView;

  @NonNull
  public final TextView approveTopicTitle;

  @NonNull
  public final ViewFlipper approveViewFlipper;

  @NonNull
  public final Button ignoreTopicBtn;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final Button passTopicBtn;

  @NonNull
  public final Button refuseTopicBtn;

  private AcApproveTopicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout approveMenu, @NonNull TextView approveTopicEmptyText,
      @NonNull ScrollableRecyclerView approveTopicRecyclerView,
      @NonNull TextView approveTopicTitle, @NonNull ViewFlipper approveViewFlipper,
      @NonNull Button ignoreTopicBtn, @NonNull ImageButton imageBack, @NonNull Button passTopicBtn,
      @NonNull Button refuseTopicBtn) {
    this.rootView = rootView;
    this.approveMenu = approveMenu;
    this.approveTopicEmptyText = approveTopicEmptyText;
    this.approveTopicRecyclerView = approveTopicRecyclerView;
    this.approveTopicTitle = approveTopicTitle;
    this.approveViewFlipper = approveViewFlipper;
    this.ignoreTopicBtn = ignoreTopicBtn;
    this.imageBack = imageBack;
    this.passTopicBtn = passTopicBtn;
    this.refuseTopicBtn = refuseTopicBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcApproveTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcApproveTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, keeping root as the inflated view; attaching is done by hand
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_approve_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcApproveTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id always holds the id of the lookup in progress, so the break leaves it on the first
    // missing view; if approve_menu and image_back are both absent, approve_menu is reported.
    missingId: {
      id = R.id.approve_menu;
      LinearLayout approveMenu = ViewBindings.findChildViewById(rootView, id);
      if (approveMenu == null) {
        break missingId;
      }

      id = R.id.approve_topic_empty_text;
      TextView approveTopicEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (approveTopicEmptyText == null) {
        break missingId;
      }

      // The id is spelled approve_topic_recyclerView with a capital V, and it must match the
      // layout's id exactly.
      id = R.id.approve_topic_recyclerView;
      // The result is typed by the variable, so a view with this id that is not a
      // ScrollableRecyclerView throws ClassCastException here instead of being reported as
      // missing.
      ScrollableRecyclerView approveTopicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (approveTopicRecyclerView == null) {
        break missingId;
      }

      id = R.id.approve_topic_title;
      TextView approveTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (approveTopicTitle == null) {
        break missingId;
      }

      id = R.id.approve_view_flipper;
      ViewFlipper approveViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (approveViewFlipper == null) {
        break missingId;
      }

      id = R.id.ignore_topic_btn;
      Button ignoreTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignoreTopicBtn == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.pass_topic_btn;
      Button passTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (passTopicBtn == null) {
        break missingId;
      }

      id = R.id.refuse_topic_btn;
      Button refuseTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseTopicBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new AcApproveTopicBinding((LinearLayout) rootView, approveMenu, approveTopicEmptyText,
          approveTopicRecyclerView, approveTopicTitle, approveViewFlipper, ignoreTopicBtn,
          imageBack, passTopicBtn, refuseTopicBtn);
    }
    // Only the break reaches this; the id becomes its resource name so the NullPointerException
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
