/*
 * Inflates R.layout.font_set_item and keeps its RelativeLayout root with nine children: a
 * FrameLayout, four TextViews, three ImageViews and a ProgressBar. Both inflate overloads funnel
 * into bind, which looks up all nine ids in a fixed sequence and constructs the holder only if
 * every one resolves. Each inflate call produces a new view tree and a separate binding with its
 * own references, while bind on an existing view wraps that tree without inflating.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class FontSetItemBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts it to RelativeLayout, so the layout's root element must
   * be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed FrameLayout; the view with font_button_layout must be a FrameLayout, or assigning the
   * lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout fontButtonLayout;

  @NonNull
  public final TextView fontJianfanTagText;

  @NonNull
  public final ImageView fontSetContinueDownload;

  @NonNull
  public final ImageView fontSetDownloadFont;

  @NonNull
  public final TextView fontSetDownloadStep;

  @NonNull
  public final TextView fontSetDownloadedText;

  @NonNull
  public final TextView fontSetNameTxt;

  @NonNull
  public final ProgressBar fontSetProgressDownload;

  @NonNull
  public final ImageView fontSetSelectImg;

  /**
   * Private so instances come only from bind, which passes only non-null views found under
   * rootView.
   */
  private FontSetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fontButtonLayout, @NonNull TextView fontJianfanTagText,
      @NonNull ImageView fontSetContinueDownload, @NonNull ImageView fontSetDownloadFont,
      @NonNull TextView fontSetDownloadStep, @NonNull TextView fontSetDownloadedText,
      @NonNull TextView fontSetNameTxt, @NonNull ProgressBar fontSetProgressDownload,
      @NonNull ImageView fontSetSelectImg) {
    this.rootView = rootView;
    this.fontButtonLayout = fontButtonLayout;
    this.fontJianfanTagText = fontJianfanTagText;
    this.fontSetContinueDownload = fontSetContinueDownload;
    this.fontSetDownloadFont = fontSetDownloadFont;
    this.fontSetDownloadStep = fontSetDownloadStep;
    this.fontSetDownloadedText = fontSetDownloadedText;
    this.fontSetNameTxt = fontSetNameTxt;
    this.fontSetProgressDownload = fontSetProgressDownload;
    this.fontSetSelectImg = fontSetSelectImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without a container's layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout parameters; attaching happens in addView below and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.font_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSetItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Nine lookups in a fixed order; for example, if font_set_download_step and
      // font_set_select_img are both absent, the block exits at the fifth lookup and the exception
      // names font_set_download_step.
      id = R.id.font_button_layout;
      FrameLayout fontButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontButtonLayout == null) {
        break missingId;
      }

      id = R.id.font_jianfan_tag_text;
      TextView fontJianfanTagText = ViewBindings.findChildViewById(rootView, id);
      if (fontJianfanTagText == null) {
        break missingId;
      }

      id = R.id.font_set_continue_download;
      ImageView fontSetContinueDownload = ViewBindings.findChildViewById(rootView, id);
      if (fontSetContinueDownload == null) {
        break missingId;
      }

      id = R.id.font_set_download_font;
      ImageView fontSetDownloadFont = ViewBindings.findChildViewById(rootView, id);
      if (fontSetDownloadFont == null) {
        break missingId;
      }

      id = R.id.font_set_download_step;
      TextView fontSetDownloadStep = ViewBindings.findChildViewById(rootView, id);
      if (fontSetDownloadStep == null) {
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

      id = R.id.font_set_progress_download;
      ProgressBar fontSetProgressDownload = ViewBindings.findChildViewById(rootView, id);
      if (fontSetProgressDownload == null) {
        break missingId;
      }

      id = R.id.font_set_select_img;
      ImageView fontSetSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (fontSetSelectImg == null) {
        break missingId;
      }

      return new FontSetItemBinding((RelativeLayout) rootView, fontButtonLayout, fontJianfanTagText,
          fontSetContinueDownload, fontSetDownloadFont, fontSetDownloadStep, fontSetDownloadedText,
          fontSetNameTxt, fontSetProgressDownload, fontSetSelectImg);
    }
    // getResourceName turns the int id into its package-qualified resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
