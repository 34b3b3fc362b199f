/*
 * Binds the make_poem_share layout: a RelativeLayout root with a close button, a progress bar, a
 * preview image, and seven TextViews. Either inflate overload builds the tree and passes it to
 * bind. bind resolves the ten children in field order and calls the private constructor only when
 * all are present. Callers then reach each view through its final public field, and reach the root
 * through getRoot.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class MakePoemShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.close_button_id, the same id MakePoemContentBinding uses for its close button.
   */
  @NonNull
  public final ImageButton closeButton;

  /**
   * Bound to R.id.loading_progress, a ProgressBar that bind requires like every other child.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Bound to R.id.share_bitmap_save_text, checked right after loading_progress.
   */
  @NonNull
  public final TextView shareBitmapSaveText;

  /**
   * Bound to R.id.share_preview_img, the only ImageView here.
   */
  @NonNull
  public final ImageView sharePreviewImg;

  @NonNull
  public final TextView sharePreviewText;

  /**
   * Bound to R.id.share_preview_text_qq. This and the next four fields each come from a
   * share_preview_text_* id whose suffix matches the field's suffix.
   */
  @NonNull
  public final TextView sharePreviewTextQq;

  @NonNull
  public final TextView sharePreviewTextQqzone;

  @NonNull
  public final TextView sharePreviewTextSina;

  @NonNull
  public final TextView sharePreviewTextWeixin;

  /**
   * Bound to R.id.share_preview_text_weixin_circle, the tenth and last id that bind checks.
   */
  @NonNull
  public final TextView sharePreviewTextWeixinCircle;

  private MakePoemShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ProgressBar loadingProgress, @NonNull TextView shareBitmapSaveText,
      @NonNull ImageView sharePreviewImg, @NonNull TextView sharePreviewText,
      @NonNull TextView sharePreviewTextQq, @NonNull TextView sharePreviewTextQqzone,
      @NonNull TextView sharePreviewTextSina, @NonNull TextView sharePreviewTextWeixin,
      @NonNull TextView sharePreviewTextWeixinCircle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loadingProgress = loadingProgress;
    this.shareBitmapSaveText = shareBitmapSaveText;
    this.sharePreviewImg = sharePreviewImg;
    this.sharePreviewText = sharePreviewText;
    this.sharePreviewTextQq = sharePreviewTextQq;
    this.sharePreviewTextQqzone = sharePreviewTextQqzone;
    this.sharePreviewTextSina = sharePreviewTextSina;
    this.sharePreviewTextWeixin = sharePreviewTextWeixin;
    this.sharePreviewTextWeixinCircle = sharePreviewTextWeixinCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakePoemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false in every case, then adds the root to parent only when asked,
   * so bind always receives the layout's own root. A non-null parent still supplies layout params.
   * A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static MakePoemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.make_poem_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order and stop at the first missing view. If share_preview_text_qq
   * and share_preview_text_sina are both absent, qq is reported because it is checked first.
   */
  @NonNull
  public static MakePoemShareBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.close_button_id;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.share_bitmap_save_text;
      TextView shareBitmapSaveText = ViewBindings.findChildViewById(rootView, id);
      if (shareBitmapSaveText == null) {
        break missingId;
      }

      id = R.id.share_preview_img;
      ImageView sharePreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (sharePreviewImg == null) {
        break missingId;
      }

      id = R.id.share_preview_text;
      TextView sharePreviewText = ViewBindings.findChildViewById(rootView, id);
      if (sharePreviewText == null) {
        break missingId;
      }

      id = R.id.share_preview_text_qq;
      TextView sharePreviewTextQq = ViewBindings.findChildViewById(rootView, id);
      if (sharePreviewTextQq == null) {
        break missingId;
      }

      id = R.id.share_preview_text_qqzone;
      TextView sharePreviewTextQqzone = ViewBindings.findChildViewById(rootView, id);
      if (sharePreviewTextQqzone == null) {
        break missingId;
      }

      id = R.id.share_preview_text_sina;
      TextView sharePreviewTextSina = ViewBindings.findChildViewById(rootView, id);
      if (sharePreviewTextSina == null) {
        break missingId;
      }

      id = R.id.share_preview_text_weixin;
      TextView sharePreviewTextWeixin = ViewBindings.findChildViewById(rootView, id);
      if (sharePreviewTextWeixin == null) {
        break missingId;
      }

      id = R.id.share_preview_text_weixin_circle;
      TextView sharePreviewTextWeixinCircle = ViewBindings.findChildViewById(rootView, id);
      if (sharePreviewTextWeixinCircle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here even
      // with all children found.
      return new MakePoemShareBinding((RelativeLayout) rootView, closeButton, loadingProgress,
          shareBitmapSaveText, sharePreviewImg, sharePreviewText, sharePreviewTextQq,
          sharePreviewTextQqzone, sharePreviewTextSina, sharePreviewTextWeixin,
          sharePreviewTextWeixinCircle);
    }
    // The message ends with the package:type/entry name of the missing id, e.g.
    // "<package>:id/share_preview_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
