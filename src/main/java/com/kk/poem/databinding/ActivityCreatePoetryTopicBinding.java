/*
 * Maps the activity_create_poetry_topic layout onto eight typed fields under a LinearLayout root.
 * The fields are image views, a save button, plain and VerticalTextView text views, and a
 * RelativeLayout. Every instance is created through bind, either directly from an existing root or
 * via the inflate overloads. bind looks the children up one at a time in a fixed order and throws
 * at the first missing one, so an instance exists only when every field is non-null.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.VerticalTextView;

public final class ActivityCreatePoetryTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final Button editPoetrySaveBtn;

  @NonNull
  public final TextView nicknameText;

  /**
   * This field is distinct from nicknameText: it is the custom VerticalTextView. Because bind
   * requires both, the layout must contain a plain and a vertical nickname view.
   */
  @NonNull
  public final VerticalTextView nicknameTextV;

  @NonNull
  public final ImageView portraitImg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final VerticalTextView titleText;

  /**
   * Three ImageView and two VerticalTextView parameters share types, so swapping two of them still
   * compiles. The argument order must therefore match the field assignments below.
   */
  private ActivityCreatePoetryTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView coverImg, @NonNull Button editPoetrySaveBtn,
      @NonNull TextView nicknameText, @NonNull VerticalTextView nicknameTextV,
      @NonNull ImageView portraitImg, @NonNull RelativeLayout titleLayout,
      @NonNull VerticalTextView titleText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.coverImg = coverImg;
    this.editPoetrySaveBtn = editPoetrySaveBtn;
    this.nicknameText = nicknameText;
    this.nicknameTextV = nicknameTextV;
    this.portraitImg = portraitImg;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePoetryTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePoetryTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_poetry_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePoetryTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      // The field editPoetrySaveBtn is filled from R.id.edit_poetry_name_save_btn. On failure the
      // exception names this ID, not the field.
      id = R.id.edit_poetry_name_save_btn;
      Button editPoetrySaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (editPoetrySaveBtn == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.nickname_text_v;
      // findChildViewById returns a generic type that is cast to the declared local type on
      // assignment. A view with this ID but a different class would fail with a ClassCastException
      // rather than the missing-ID exception.
      VerticalTextView nicknameTextV = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextV == null) {
        break missingId;
      }

      id = R.id.portrait_img;
      ImageView portraitImg = ViewBindings.findChildViewById(rootView, id);
      if (portraitImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      VerticalTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eight checks pass. For example, if portrait_img were missing,
      // title_layout and title_text would never be looked up and the exception would name
      // portrait_img.
      return new ActivityCreatePoetryTopicBinding((LinearLayout) rootView, btnBack, coverImg,
          editPoetrySaveBtn, nicknameText, nicknameTextV, portraitImg, titleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
