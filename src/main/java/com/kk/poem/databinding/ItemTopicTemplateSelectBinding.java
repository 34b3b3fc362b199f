/*
 * Holds the views of an inflated item_topic_template_select layout: a LinearLayout root with an
 * ImageView and three TextViews. inflate builds the layout unattached, adds it to the parent when
 * asked, and passes it to bind. bind resolves cover_image, tacit_text, title_text and vip_text in
 * that order and builds the holder only if every one is found.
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

public final class ItemTopicTemplateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView tacitText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView vipText;

  private ItemTopicTemplateSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverImage, @NonNull TextView tacitText, @NonNull TextView titleText,
      @NonNull TextView vipText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.tacitText = tacitText;
    this.titleText = titleText;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicTemplateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicTemplateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the inflater returns the layout's root, which bind needs. The later
    // addView does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_template_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicTemplateSelectBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are absent: if both title_text
    // and vip_text are missing, the message names title_text.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tacit_text;
      TextView tacitText = ViewBindings.findChildViewById(rootView, id);
      if (tacitText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vip_text;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a view that is not a
      // LinearLayout.
      return new ItemTopicTemplateSelectBinding((LinearLayout) rootView, coverImage, tacitText,
          titleText, vipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
