/*
 * Binds one row of a praise list, a RelativeLayout holding a portrait image and three text views
 * for name, referenced title and time. Callers inflate the row through inflate, or pass an
 * existing row to bind, and then read the four public fields. bind finds each child by an id whose
 * name differs from its field. A missing child is therefore reported under its id name, such as
 * bbs_praise_item_time, rather than under the field name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class PraiseListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final TextView refTitleText;

  @NonNull
  public final TextView timeText;

  private PraiseListItemBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView nameText,
      @NonNull ImageView portraitImage, @NonNull TextView refTitleText,
      @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.portraitImage = portraitImage;
    this.refTitleText = refTitleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PraiseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no parent-derived layout params; inside a list,
    // the three-argument form with the parent is the one that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PraiseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here, so the separate addView below decides; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.praise_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraiseListItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookup order is name, portrait, title, then time; the first one that returns null decides
    // which id the exception reports, and later ids are never searched.
    missingId: {
      id = R.id.bbs_praise_item_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.bbs_praise_item_portrait;
      ImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.bbs_praise_item_ref_title;
      TextView refTitleText = ViewBindings.findChildViewById(rootView, id);
      if (refTitleText == null) {
        break missingId;
      }

      id = R.id.bbs_praise_item_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Succeeds only when the row's root element is a RelativeLayout, matching the type getRoot
      // declares.
      return new PraiseListItemBinding((RelativeLayout) rootView, nameText, portraitImage,
          refTitleText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
