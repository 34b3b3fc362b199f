/*
 * Inflates the activity_phone_register layout, or wraps an existing view tree, and holds its
 * LinearLayout root and five required child views in final fields. Both inflate overloads funnel
 * into bind. bind looks each child up by ID in a fixed order and either returns a new holder or
 * throws, naming the first ID it could not find.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPhoneRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView phoneCancelBtn;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final EditText phoneNumberEdit;

  private ActivityPhoneRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginBtn, @NonNull TextView phoneCancelBtn, @NonNull Button startBtn,
      @NonNull TextView countryCodeText, @NonNull EditText phoneNumberEdit) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.phoneCancelBtn = phoneCancelBtn;
    this.startBtn = startBtn;
    this.countryCodeText = countryCodeText;
    this.phoneNumberEdit = phoneNumberEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. Attaching happens
    // below, so parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_phone_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // skipping the return; the holder is built only after all five lookups succeed.
    missingId: {
      id = R.id.btn_login;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.btn_phone_cancel;
      TextView phoneCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneCancelBtn == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.country_code_text;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityPhoneRegisterBinding((LinearLayout) rootView, loginBtn, phoneCancelBtn,
          startBtn, countryCodeText, phoneNumberEdit);
    }
    // Only the first missing ID in lookup order is reported: with btn_login absent, the message
    // ends in id/btn_login even if later views are gone too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
