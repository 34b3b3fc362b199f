/*
 * Binds a LinearLayout item that pairs a nickname text with a portrait image. inflate builds
 * item_recomm_author_layout, and bind looks up the two required children, returning a binding or
 * throwing an exception that names the first absent ID.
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

public final class ItemRecommAuthorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView portrait;

  /**
   * Private, so bind is the only way in and both views are known to be non-null.
   */
  private ItemRecommAuthorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nicknameText, @NonNull ImageView portrait) {
    this.rootView = rootView;
    this.nicknameText = nicknameText;
    this.portrait = portrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommAuthorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommAuthorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is the return value; the manual addView before bind
    // handles attaching.
    View root = inflater.inflate(R.layout.item_recomm_author_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommAuthorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nickname is checked first, so if both children are absent only
      // record_author_nickname_text is reported.
      id = R.id.record_author_nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.record_author_portrait;
      ImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a different root class throws ClassCastException even
      // when both children exist.
      return new ItemRecommAuthorLayoutBinding((LinearLayout) rootView, nicknameText, portrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
