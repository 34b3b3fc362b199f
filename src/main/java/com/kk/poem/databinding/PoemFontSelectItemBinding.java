/*
 * Holds direct references to the four child views of the poem_font_select_item layout, whose root
 * is a RelativeLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each child by ID
 * and then builds the instance through the private constructor. The fields are final and set only
 * there, so a binding always points at the views of the one tree it was bound to.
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

public final class PoemFontSelectItemBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fontJianfanTagText;

  @NonNull
  public final TextView fontSetDownloadedText;

  @NonNull
  public final TextView fontSetNameTxt;

  @NonNull
  public final ImageView fontSetSelectImg;

  private PoemFontSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fontJianfanTagText, @NonNull TextView fontSetDownloadedText,
      @NonNull TextView fontSetNameTxt, @NonNull ImageView fontSetSelectImg) {
    this.rootView = rootView;
    this.fontJianfanTagText = fontJianfanTagText;
    this.fontSetDownloadedText = fontSetDownloadedText;
    this.fontSetNameTxt = fontSetNameTxt;
    this.fontSetSelectImg = fontSetSelectImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoemFontSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemFontSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false, so the parent only supplies layout parameters.
    // Attaching happens through the explicit addView below, which means a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.poem_font_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemFontSelectItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.font_jianfan_tag_text;
      TextView fontJianfanTagText = ViewBindings.findChildViewById(rootView, id);
      if (fontJianfanTagText == null) {
        break missingId;
      }

      id = R.id.font_set_downloaded_text;
      TextView fontSetDownloadedText = ViewBindings.findChildViewById(rootView, id);
      if (fontSetDownloadedText == null) {
        break missingId;
      }

      id = R.id.font_set_name_txt;
      TextView fontSetNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (fontSetNameTxt == null) {
        break missingId;
      }

      id = R.id.font_set_select_img;
      ImageView fontSetSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (fontSetSelectImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type ends in a
      // ClassCastException instead of the missing-view error below.
      return new PoemFontSelectItemBinding((RelativeLayout) rootView, fontJianfanTagText,
          fontSetDownloadedText, fontSetNameTxt, fontSetSelectImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
