/*
 * Inflates R.layout.font_setting and keeps its LinearLayout root with six children: a ListView,
 * three TextViews, a Button and an ImageButton. Either inflate overload inflates the layout and
 * passes the root to bind, which can also wrap an existing view. bind resolves the six ids in
 * order and returns the holder only when all are present; otherwise it throws with the first
 * absent id's name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class FontSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's root element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView fontContentLsw;

  @NonNull
  public final TextView fontSelectPreviewContentId;

  @NonNull
  public final TextView fontSelectPreviewMingchengId;

  @NonNull
  public final Button fontSelectSaveBtn;

  @NonNull
  public final TextView fontSelectTitle;

  /**
   * Typed ImageButton, so the view with image_back must be an ImageButton, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton imageBack;

  private FontSettingBinding(@NonNull LinearLayout rootView, @NonNull ListView fontContentLsw,
      @NonNull TextView fontSelectPreviewContentId,
      @NonNull TextView fontSelectPreviewMingchengId, @NonNull Button fontSelectSaveBtn,
      @NonNull TextView fontSelectTitle, @NonNull ImageButton imageBack) {
    this.rootView = rootView;
    this.fontContentLsw = fontContentLsw;
    this.fontSelectPreviewContentId = fontSelectPreviewContentId;
    this.fontSelectPreviewMingchengId = fontSelectPreviewMingchengId;
    this.fontSelectSaveBtn = fontSelectSaveBtn;
    this.fontSelectTitle = fontSelectTitle;
    this.imageBack = imageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching picks up its layout parameters; attachToParent
    // true then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.font_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Example of the fixed order: a layout lacking only image_back passes the first five lookups
      // and fails at the sixth, so the message names image_back.
      id = R.id.font_content_lsw;
      ListView fontContentLsw = ViewBindings.findChildViewById(rootView, id);
      if (fontContentLsw == null) {
        break missingId;
      }

      id = R.id.font_select_preview_content_id;
      TextView fontSelectPreviewContentId = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectPreviewContentId == null) {
        break missingId;
      }

      id = R.id.font_select_preview_mingcheng_id;
      TextView fontSelectPreviewMingchengId = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectPreviewMingchengId == null) {
        break missingId;
      }

      id = R.id.font_select_save_btn;
      Button fontSelectSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectSaveBtn == null) {
        break missingId;
      }

      id = R.id.font_select_title;
      TextView fontSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectTitle == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // All six locals are non-null here, so the @NonNull fields hold by construction.
      return new FontSettingBinding((LinearLayout) rootView, fontContentLsw,
          fontSelectPreviewContentId, fontSelectPreviewMingchengId, fontSelectSaveBtn,
          fontSelectTitle, imageBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
