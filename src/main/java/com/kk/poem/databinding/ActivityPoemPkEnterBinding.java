/*
 * Binds the views of the activity_poem_pk_enter layout. inflate builds the tree and passes its
 * root to bind, which finds five required child views by ID. bind then stores them with the
 * LinearLayout root in an instance whose fields never change. Callers use getRoot as the screen
 * content and the public fields to reach the three text buttons, the title and the back button. A
 * missing ID aborts bind with an exception naming it.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPoemPkEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGroup;

  @NonNull
  public final TextView btnPerson;

  @NonNull
  public final TextView btnShare;

  /**
   * The title view on this screen is bound from the edit_mine_info_title ID, so the field name
   * follows that ID rather than this screen.
   */
  @NonNull
  public final TextView editMineInfoTitle;

  @NonNull
  public final ImageButton imageBack;

  /**
   * Private; bind calls it only after all five lookups returned non-null views.
   */
  private ActivityPoemPkEnterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGroup,
      @NonNull TextView btnPerson, @NonNull TextView btnShare, @NonNull TextView editMineInfoTitle,
      @NonNull ImageButton imageBack) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
    this.btnPerson = btnPerson;
    this.btnShare = btnShare;
    this.editMineInfoTitle = editMineInfoTitle;
    this.imageBack = imageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemPkEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemPkEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. When attachToParent is true, parent must be
    // non-null for the manual addView.
    View root = inflater.inflate(R.layout.activity_poem_pk_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemPkEnterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_group;
      // Lookups follow this order, so with several views absent the error names the earliest one,
      // starting with btn_group.
      TextView btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_person;
      TextView btnPerson = ViewBindings.findChildViewById(rootView, id);
      if (btnPerson == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.edit_mine_info_title;
      TextView editMineInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (editMineInfoTitle == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // All five views were found. The cast requires the layout root to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new ActivityPoemPkEnterBinding((LinearLayout) rootView, btnGroup, btnPerson, btnShare,
          editMineInfoTitle, imageBack);
    }
    // For example, if btn_share is missing after btn_group and btn_person were found, id is
    // R.id.btn_share and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
