/*
 * Binds a settings layout with a LinearLayout root. The root holds LinearLayout entries for audio,
 * camera, notification, storage and privacy withdraw, their TextViews, a ToggleButton with two
 * TextViews, and an ImageView line. bind looks up all thirteen children in a fixed order and
 * builds the binding only when every one is found. Otherwise it reports the first missing one by
 * resource name. The inflate overloads inflate the layout and hand its root to bind, so each entry
 * point either returns a fully populated, unchanging set of references or throws.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView audioText;

  /**
   * This and the other button fields are typed as LinearLayout containers, which matches the
   * lookups in bind. A different widget type under these ids would not match the declared type.
   */
  @NonNull
  public final LinearLayout buttonAudioSetting;

  @NonNull
  public final LinearLayout buttonCameraSetting;

  @NonNull
  public final LinearLayout buttonNotificationSetting;

  @NonNull
  public final LinearLayout buttonPrivacyWithdraw;

  @NonNull
  public final LinearLayout buttonStorageSetting;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final ImageView lineStorageSetting;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView personalAdDetailText;

  /**
   * Only exposed here; nothing in the binding reads or sets the toggle's checked state.
   */
  @NonNull
  public final ToggleButton personalAdToggleButton;

  @NonNull
  public final TextView personalAdText;

  @NonNull
  public final TextView storageText;

  /**
   * Arguments come in the same order as the lookups in bind, which follows the id names, not the
   * field names. For example, the toggle comes before personalAdText because its id sorts first.
   */
  private ActivityPrivacySettingBinding(@NonNull LinearLayout root, @NonNull TextView audioText,
      @NonNull LinearLayout buttonAudioSetting, @NonNull LinearLayout buttonCameraSetting,
      @NonNull LinearLayout buttonNotificationSetting, @NonNull LinearLayout buttonPrivacyWithdraw,
      @NonNull LinearLayout buttonStorageSetting, @NonNull TextView cameraText,
      @NonNull ImageView lineStorageSetting, @NonNull TextView notificationText,
      @NonNull TextView personalAdDetailText, @NonNull ToggleButton personalAdToggleButton,
      @NonNull TextView personalAdText, @NonNull TextView storageText) {
    this.root = root;
    this.audioText = audioText;
    this.buttonAudioSetting = buttonAudioSetting;
    this.buttonCameraSetting = buttonCameraSetting;
    this.buttonNotificationSetting = buttonNotificationSetting;
    this.buttonPrivacyWithdraw = buttonPrivacyWithdraw;
    this.buttonStorageSetting = buttonStorageSetting;
    this.cameraText = cameraText;
    this.lineStorageSetting = lineStorageSetting;
    this.notificationText = notificationText;
    this.personalAdDetailText = personalAdDetailText;
    this.personalAdToggleButton = personalAdToggleButton;
    this.personalAdText = personalAdText;
    this.storageText = storageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. When attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id first. If, for example, both camera_text and storage_text are missing,
      // the exception names camera_text, because it is checked earlier.
      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.button_audio_setting;
      LinearLayout buttonAudioSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioSetting == null) {
        break missingId;
      }

      id = R.id.button_camera_setting;
      LinearLayout buttonCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonCameraSetting == null) {
        break missingId;
      }

      id = R.id.button_notification_setting;
      LinearLayout buttonNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotificationSetting == null) {
        break missingId;
      }

      id = R.id.button_privacy_withdraw;
      LinearLayout buttonPrivacyWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyWithdraw == null) {
        break missingId;
      }

      id = R.id.button_storage_setting;
      LinearLayout buttonStorageSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonStorageSetting == null) {
        break missingId;
      }

      id = R.id.camera_text;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.line_storage_setting;
      ImageView lineStorageSetting = ViewBindings.findChildViewById(rootView, id);
      if (lineStorageSetting == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.personal_ad_detail_text;
      TextView personalAdDetailText = ViewBindings.findChildViewById(rootView, id);
      if (personalAdDetailText == null) {
        break missingId;
      }

      // The field personalAdToggleButton is filled from the id personal_ad_togglebutton_id, so a
      // search of the layout must use this id name.
      id = R.id.personal_ad_togglebutton_id;
      ToggleButton personalAdToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (personalAdToggleButton == null) {
        break missingId;
      }

      // The field personalAdText is filled from the id personal_ad_tv.
      id = R.id.personal_ad_tv;
      TextView personalAdText = ViewBindings.findChildViewById(rootView, id);
      if (personalAdText == null) {
        break missingId;
      }

      id = R.id.storage_text;
      TextView storageText = ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException
      // after all child lookups have passed.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, audioText,
          buttonAudioSetting, buttonCameraSetting, buttonNotificationSetting, buttonPrivacyWithdraw,
          buttonStorageSetting, cameraText, lineStorageSetting, notificationText,
          personalAdDetailText, personalAdToggleButton, personalAdText, storageText);
    }
    // Only reached by break. id holds the first missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
