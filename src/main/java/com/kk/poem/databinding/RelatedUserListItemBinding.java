/*
 * Gives typed access to one related-user list row: inflate builds R.layout.related_user_list_item
 * and bind resolves five children under the LinearLayout root, the follow button, group overlay
 * text, name, portrait and role text. Each is kept as a final field, so a row is looked up once
 * and then filled through the fields.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class RelatedUserListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton focusButton;

  @NonNull
  public final TextView groupTextOverlay;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final TextView roleText;

  private RelatedUserListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton focusButton, @NonNull TextView groupTextOverlay, @NonNull TextView name,
      @NonNull ImageView portrait, @NonNull TextView roleText) {
    this.rootView = rootView;
    this.focusButton = focusButton;
    this.groupTextOverlay = groupTextOverlay;
    this.name = name;
    this.portrait = portrait;
    this.roleText = roleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while false defers attaching; the root is added only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.related_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedUserListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so breaking out leaves id at the first missing view; lookups
    // run in the order shown, so with both name and portrait absent the error reports
    // related_user_item_name.
    missingId: {
      id = R.id.related_user_item_focus_btn;
      ImageButton focusButton = ViewBindings.findChildViewById(rootView, id);
      if (focusButton == null) {
        break missingId;
      }

      id = R.id.related_user_item_groupTextOverlay;
      TextView groupTextOverlay = ViewBindings.findChildViewById(rootView, id);
      if (groupTextOverlay == null) {
        break missingId;
      }

      id = R.id.related_user_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.related_user_item_portrait;
      ImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.related_user_item_role_text;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws if the layout root is not a
      // LinearLayout.
      return new RelatedUserListItemBinding((LinearLayout) rootView, focusButton,
          groupTextOverlay, name, portrait, roleText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // the throw stops a half-filled holder from being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
