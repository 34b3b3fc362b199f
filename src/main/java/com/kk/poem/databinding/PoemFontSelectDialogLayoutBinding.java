/*
 * Binds the poem_font_select_dialog_layout resource to a ListView and two TextViews. inflate
 * builds the tree, and bind looks up the three ids in order. It returns a binding when all three
 * exist and otherwise throws a NullPointerException naming the first missing id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class PoemFontSelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so any TextView subclass, a Button included, satisfies the lookup for
   * this id.
   */
  @NonNull
  public final TextView fontSelectConfirmBtn;

  @NonNull
  public final ListView fontSelectLsw;

  @NonNull
  public final TextView fontStyleText;

  private PoemFontSelectDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fontSelectConfirmBtn, @NonNull ListView fontSelectLsw,
      @NonNull TextView fontStyleText) {
    this.rootView = rootView;
    this.fontSelectConfirmBtn = fontSelectConfirmBtn;
    this.fontSelectLsw = fontSelectLsw;
    this.fontStyleText = fontStyleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoemFontSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemFontSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.poem_font_select_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemFontSelectDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.font_select_confirm_btn;
      TextView fontSelectConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectConfirmBtn == null) {
        break missingId;
      }

      id = R.id.font_select_lsw;
      // If the confirm id was found but this one was not, id is R.id.font_select_lsw at the break
      // and the error names it.
      ListView fontSelectLsw = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectLsw == null) {
        break missingId;
      }

      id = R.id.font_style_text;
      TextView fontStyleText = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the three lookups, so a root of another type fails here
      // with ClassCastException.
      return new PoemFontSelectDialogLayoutBinding((LinearLayout) rootView, fontSelectConfirmBtn,
          fontSelectLsw, fontStyleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
