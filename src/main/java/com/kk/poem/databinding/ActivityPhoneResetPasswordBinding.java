/*
 * Builds a holder for the activity_phone_reset_password layout, exposing its LinearLayout root and
 * four required child views as final fields once bind succeeds. The single-argument inflate
 * delegates with a null parent and no attaching. The three-argument one inflates and optionally
 * attaches. Both hand the result to bind, which checks every ID before constructing the object.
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

public final class ActivityPhoneResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView phoneCancelBtn;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final EditText phoneNumberEdit;

  private ActivityPhoneResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextBtn, @NonNull TextView phoneCancelBtn,
      @NonNull TextView countryCodeText, @NonNull EditText phoneNumberEdit) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.phoneCancelBtn = phoneCancelBtn;
    this.countryCodeText = countryCodeText;
    this.phoneNumberEdit = phoneNumberEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach, so the view is added at most once, by the explicit
    // addView below. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_phone_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneResetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order btn_next, btn_phone_cancel, country_code_text, et_phone_number. The
    // first null breaks out here, leaving id on that entry for the error below.
    missingId: {
      id = R.id.btn_next;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.btn_phone_cancel;
      TextView phoneCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneCancelBtn == null) {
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

      return new ActivityPhoneResetPasswordBinding((LinearLayout) rootView, nextBtn, phoneCancelBtn,
          countryCodeText, phoneNumberEdit);
    }
    // getResourceName turns the numeric id back into its package:id/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
