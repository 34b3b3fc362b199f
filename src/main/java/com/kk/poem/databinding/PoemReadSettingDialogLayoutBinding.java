/*
 * Holds references to fourteen child views of the poem_read_setting_dialog_layout layout under a
 * LinearLayout root. They are a brightness SeekBar, TextViews for labels and for the small, medium
 * and large font entries, and two RelativeLayouts, readSettingFontSelectBtn and
 * readSettingReadbgBtn. Either inflate overload builds the tree and passes it to bind, which
 * fetches each child by ID in a fixed order and hands all fourteen to the private constructor. The
 * binding keeps no other state, so any listeners on these views are attached by the code holding
 * the instance.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class PoemReadSettingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final TextView fontSizeText;

  @NonNull
  public final TextView fontStyleText;

  @NonNull
  public final TextView readBgCurrName;

  @NonNull
  public final TextView readBgText;

  /**
   * The only SeekBar in the layout; its range and progress come from the layout file or the
   * caller, not from this class.
   */
  @NonNull
  public final SeekBar readSettingBrightSeekbar;

  @NonNull
  public final TextView readSettingCorrectText;

  @NonNull
  public final TextView readSettingFontLargeBtn;

  @NonNull
  public final TextView readSettingFontMediumBtn;

  @NonNull
  public final TextView readSettingFontName;

  /**
   * Typed as a RelativeLayout rather than a TextView, so listeners or state set on it apply to the
   * whole container.
   */
  @NonNull
  public final RelativeLayout readSettingFontSelectBtn;

  @NonNull
  public final TextView readSettingFontSmallBtn;

  @NonNull
  public final RelativeLayout readSettingReadbgBtn;

  @NonNull
  public final TextView readSettingText;

  /**
   * Private, so bind is the only way to create an instance. The parameter order must match the
   * argument order in bind's return: most parameters share the type TextView, so a swap would
   * still compile but wire the wrong views.
   */
  private PoemReadSettingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView brightnessText, @NonNull TextView fontSizeText,
      @NonNull TextView fontStyleText, @NonNull TextView readBgCurrName,
      @NonNull TextView readBgText, @NonNull SeekBar readSettingBrightSeekbar,
      @NonNull TextView readSettingCorrectText, @NonNull TextView readSettingFontLargeBtn,
      @NonNull TextView readSettingFontMediumBtn, @NonNull TextView readSettingFontName,
      @NonNull RelativeLayout readSettingFontSelectBtn, @NonNull TextView readSettingFontSmallBtn,
      @NonNull RelativeLayout readSettingReadbgBtn, @NonNull TextView readSettingText) {
    this.rootView = rootView;
    this.brightnessText = brightnessText;
    this.fontSizeText = fontSizeText;
    this.fontStyleText = fontStyleText;
    this.readBgCurrName = readBgCurrName;
    this.readBgText = readBgText;
    this.readSettingBrightSeekbar = readSettingBrightSeekbar;
    this.readSettingCorrectText = readSettingCorrectText;
    this.readSettingFontLargeBtn = readSettingFontLargeBtn;
    this.readSettingFontMediumBtn = readSettingFontMediumBtn;
    this.readSettingFontName = readSettingFontName;
    this.readSettingFontSelectBtn = readSettingFontSelectBtn;
    this.readSettingFontSmallBtn = readSettingFontSmallBtn;
    this.readSettingReadbgBtn = readSettingReadbgBtn;
    this.readSettingText = readSettingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoemReadSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemReadSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params from that
    // parent. addView then attaches it only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.poem_read_setting_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemReadSettingDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.brightness_text;
      TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.font_size_text;
      TextView fontSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeText == null) {
        break missingId;
      }

      id = R.id.font_style_text;
      TextView fontStyleText = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleText == null) {
        break missingId;
      }

      id = R.id.read_bg_curr_name;
      TextView readBgCurrName = ViewBindings.findChildViewById(rootView, id);
      if (readBgCurrName == null) {
        break missingId;
      }

      id = R.id.read_bg_text;
      TextView readBgText = ViewBindings.findChildViewById(rootView, id);
      if (readBgText == null) {
        break missingId;
      }

      // If a view with this ID exists but is not a SeekBar, the assignment here fails with a
      // ClassCastException instead of reaching the missing-view message.
      id = R.id.read_setting_bright_seekbar;
      SeekBar readSettingBrightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (readSettingBrightSeekbar == null) {
        break missingId;
      }

      id = R.id.read_setting_correct_text;
      TextView readSettingCorrectText = ViewBindings.findChildViewById(rootView, id);
      if (readSettingCorrectText == null) {
        break missingId;
      }

      id = R.id.read_setting_font_large_btn;
      TextView readSettingFontLargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (readSettingFontLargeBtn == null) {
        break missingId;
      }

      id = R.id.read_setting_font_medium_btn;
      TextView readSettingFontMediumBtn = ViewBindings.findChildViewById(rootView, id);
      if (readSettingFontMediumBtn == null) {
        break missingId;
      }

      id = R.id.read_setting_font_name;
      TextView readSettingFontName = ViewBindings.findChildViewById(rootView, id);
      if (readSettingFontName == null) {
        break missingId;
      }

      id = R.id.read_setting_font_select_btn;
      RelativeLayout readSettingFontSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (readSettingFontSelectBtn == null) {
        break missingId;
      }

      id = R.id.read_setting_font_small_btn;
      TextView readSettingFontSmallBtn = ViewBindings.findChildViewById(rootView, id);
      if (readSettingFontSmallBtn == null) {
        break missingId;
      }

      id = R.id.read_setting_readbg_btn;
      RelativeLayout readSettingReadbgBtn = ViewBindings.findChildViewById(rootView, id);
      if (readSettingReadbgBtn == null) {
        break missingId;
      }

      id = R.id.read_setting_text;
      TextView readSettingText = ViewBindings.findChildViewById(rootView, id);
      if (readSettingText == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes bind was given this layout's root. The fourteen
      // arguments follow the constructor's parameter order exactly.
      return new PoemReadSettingDialogLayoutBinding((LinearLayout) rootView, brightnessText,
          fontSizeText, fontStyleText, readBgCurrName, readBgText, readSettingBrightSeekbar,
          readSettingCorrectText, readSettingFontLargeBtn, readSettingFontMediumBtn,
          readSettingFontName, readSettingFontSelectBtn, readSettingFontSmallBtn,
          readSettingReadbgBtn, readSettingText);
    }
    // Reached only by a break, so id is the first absent view in lookup order. For example, if
    // both read_bg_text and read_setting_text are absent, read_bg_text is named, because it is
    // checked fifth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
