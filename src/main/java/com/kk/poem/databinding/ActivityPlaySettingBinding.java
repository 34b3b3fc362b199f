/*
 * Inflates the activity_play_setting layout or wraps an existing tree, exposing its LinearLayout
 * root and twelve required children: a LinearLayout, a ToggleButton and ten TextViews, seven of
 * them named textLimit or textNoLimit. Both inflate overloads end in bind, which checks every
 * child in a fixed order. bind either builds the holder through the private constructor or throws,
 * naming the first ID not found. Fields are final and set once, so a new view tree needs a new
 * holder.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPlaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under button_notification_setting but typed as LinearLayout, so only LinearLayout
   * methods are available without a cast.
   */
  @NonNull
  public final LinearLayout notificationSettingButton;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView playFloatDetailText;

  @NonNull
  public final TextView playFloatText;

  @NonNull
  public final ToggleButton playFloatToggle;

  /**
   * The textLimit fields are declared and looked up in the order 120, 15, 30, 45, 60, 90, then
   * textNoLimit, which is not ascending order.
   */
  @NonNull
  public final TextView textLimit120;

  @NonNull
  public final TextView textLimit15;

  @NonNull
  public final TextView textLimit30;

  @NonNull
  public final TextView textLimit45;

  @NonNull
  public final TextView textLimit60;

  @NonNull
  public final TextView textLimit90;

  @NonNull
  public final TextView textNoLimit;

  private ActivityPlaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationSettingButton, @NonNull TextView notificationText,
      @NonNull TextView playFloatDetailText, @NonNull TextView playFloatText,
      @NonNull ToggleButton playFloatToggle, @NonNull TextView textLimit120,
      @NonNull TextView textLimit15, @NonNull TextView textLimit30, @NonNull TextView textLimit45,
      @NonNull TextView textLimit60, @NonNull TextView textLimit90, @NonNull TextView textNoLimit) {
    this.rootView = rootView;
    this.notificationSettingButton = notificationSettingButton;
    this.notificationText = notificationText;
    this.playFloatDetailText = playFloatDetailText;
    this.playFloatText = playFloatText;
    this.playFloatToggle = playFloatToggle;
    this.textLimit120 = textLimit120;
    this.textLimit15 = textLimit15;
    this.textLimit30 = textLimit30;
    this.textLimit45 = textLimit45;
    this.textLimit60 = textLimit60;
    this.textLimit90 = textLimit90;
    this.textNoLimit = textNoLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so LayoutInflater only takes layout params from parent. The
    // explicit addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_play_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block sends every failed lookup through one exit: the break skips the return and
    // lands on the throw with id still set to the failed lookup's ID.
    missingId: {
      id = R.id.button_notification_setting;
      // findChildViewById returns the view typed as the receiving variable. If the view under this
      // ID is of another class, the assignment fails with ClassCastException instead of being
      // reported as missing.
      LinearLayout notificationSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingButton == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.play_float_detail_tv;
      TextView playFloatDetailText = ViewBindings.findChildViewById(rootView, id);
      if (playFloatDetailText == null) {
        break missingId;
      }

      id = R.id.play_float_tv;
      TextView playFloatText = ViewBindings.findChildViewById(rootView, id);
      if (playFloatText == null) {
        break missingId;
      }

      id = R.id.setting_play_float_togglebutton_id;
      ToggleButton playFloatToggle = ViewBindings.findChildViewById(rootView, id);
      if (playFloatToggle == null) {
        break missingId;
      }

      // Because text_limit_120 is checked before text_limit_15, a layout missing both reports
      // text_limit_120.
      id = R.id.text_limit_120;
      TextView textLimit120 = ViewBindings.findChildViewById(rootView, id);
      if (textLimit120 == null) {
        break missingId;
      }

      id = R.id.text_limit_15;
      TextView textLimit15 = ViewBindings.findChildViewById(rootView, id);
      if (textLimit15 == null) {
        break missingId;
      }

      id = R.id.text_limit_30;
      TextView textLimit30 = ViewBindings.findChildViewById(rootView, id);
      if (textLimit30 == null) {
        break missingId;
      }

      id = R.id.text_limit_45;
      TextView textLimit45 = ViewBindings.findChildViewById(rootView, id);
      if (textLimit45 == null) {
        break missingId;
      }

      id = R.id.text_limit_60;
      TextView textLimit60 = ViewBindings.findChildViewById(rootView, id);
      if (textLimit60 == null) {
        break missingId;
      }

      id = R.id.text_limit_90;
      TextView textLimit90 = ViewBindings.findChildViewById(rootView, id);
      if (textLimit90 == null) {
        break missingId;
      }

      id = R.id.text_no_limit;
      TextView textNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (textNoLimit == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Swapping two same-typed
      // TextViews here would still compile but bind them to the wrong fields.
      return new ActivityPlaySettingBinding((LinearLayout) rootView, notificationSettingButton,
          notificationText, playFloatDetailText, playFloatText, playFloatToggle, textLimit120,
          textLimit15, textLimit30, textLimit45, textLimit60, textLimit90, textNoLimit);
    }
    // getResourceName maps the numeric id back to its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
