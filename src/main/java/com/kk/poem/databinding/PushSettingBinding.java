/*
 * Binds the push-settings layout: three TextView labels and three ToggleButtons, one pair each for
 * bbs, vibrate and voice, under a root LinearLayout. inflate builds the tree and passes it to
 * bind, which looks up all six children. It returns the object only when every one exists, and
 * otherwise throws with the missing id's resource name. Callers read the toggles' state and set
 * their listeners through the public fields.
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

public final class PushSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView receiveBbsText;

  @NonNull
  public final TextView receiveVibrateText;

  @NonNull
  public final TextView receiveVoiceText;

  /**
   * Toggle fields are found by ids with a setting_ prefix and a togglebutton_id suffix, unlike the
   * labels' _tv ids, so the field names do not match the id names one for one.
   */
  @NonNull
  public final ToggleButton receiveBbsToggle;

  @NonNull
  public final ToggleButton receiveVibrateToggle;

  @NonNull
  public final ToggleButton receiveVoiceToggle;

  private PushSettingBinding(@NonNull LinearLayout rootLayout, @NonNull TextView receiveBbsText,
      @NonNull TextView receiveVibrateText, @NonNull TextView receiveVoiceText,
      @NonNull ToggleButton receiveBbsToggle, @NonNull ToggleButton receiveVibrateToggle,
      @NonNull ToggleButton receiveVoiceToggle) {
    this.rootLayout = rootLayout;
    this.receiveBbsText = receiveBbsText;
    this.receiveVibrateText = receiveVibrateText;
    this.receiveVoiceText = receiveVoiceText;
    this.receiveBbsToggle = receiveBbsToggle;
    this.receiveVibrateToggle = receiveVibrateToggle;
    this.receiveVoiceToggle = receiveVoiceToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller adds getRoot() to a hierarchy when
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater compute fitting layout params, while attaching is done only by
    // the explicit addView below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSettingBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // All three labels are looked up before any toggle, so a missing label is reported even when a
    // toggle is also absent. If only setting_receive_voice_togglebutton_id is missing, five
    // lookups succeed and the sixth names it.
    missingId: {
      id = R.id.receive_bbs_tv;
      TextView receiveBbsText = ViewBindings.findChildViewById(rootView, id);
      if (receiveBbsText == null) {
        break missingId;
      }

      id = R.id.receive_vibrate_tv;
      TextView receiveVibrateText = ViewBindings.findChildViewById(rootView, id);
      if (receiveVibrateText == null) {
        break missingId;
      }

      id = R.id.receive_voice_tv;
      TextView receiveVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (receiveVoiceText == null) {
        break missingId;
      }

      id = R.id.setting_receive_bbs_togglebutton_id;
      ToggleButton receiveBbsToggle = ViewBindings.findChildViewById(rootView, id);
      if (receiveBbsToggle == null) {
        break missingId;
      }

      id = R.id.setting_receive_vibrate_togglebutton_id;
      ToggleButton receiveVibrateToggle = ViewBindings.findChildViewById(rootView, id);
      if (receiveVibrateToggle == null) {
        break missingId;
      }

      id = R.id.setting_receive_voice_togglebutton_id;
      ToggleButton receiveVoiceToggle = ViewBindings.findChildViewById(rootView, id);
      if (receiveVoiceToggle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PushSettingBinding((LinearLayout) rootView, receiveBbsText, receiveVibrateText,
          receiveVoiceText, receiveBbsToggle, receiveVibrateToggle, receiveVoiceToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
