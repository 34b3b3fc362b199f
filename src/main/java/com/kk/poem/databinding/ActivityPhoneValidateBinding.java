/*
 * Holds the views of the activity_phone_validate layout: a LinearLayout root and six required
 * children, namely one EditText, one Button and four TextViews. Inflating ends in bind, which
 * looks the children up in a fixed order. bind either constructs the holder or throws a
 * NullPointerException naming the first absent ID, so callers never see a partly filled instance.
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

public final class ActivityPhoneValidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView resendBtn;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView sendToNumberText;

  private ActivityPhoneValidateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginBtn, @NonNull Button nextBtn, @NonNull TextView resendBtn,
      @NonNull EditText codeEdit, @NonNull TextView countDownText,
      @NonNull TextView sendToNumberText) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.nextBtn = nextBtn;
    this.resendBtn = resendBtn;
    this.codeEdit = codeEdit;
    this.countDownText = countDownText;
    this.sendToNumberText = sendToNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneValidateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added after inflation through addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_phone_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneValidateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block gives failures a single exit: any null lookup breaks to the throw below,
    // and the return inside is reached only when all six views exist.
    missingId: {
      id = R.id.btn_login;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tv_send_to_number;
      TextView sendToNumberText = ViewBindings.findChildViewById(rootView, id);
      if (sendToNumberText == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters, and the cast means bind
      // accepts only a LinearLayout root.
      return new ActivityPhoneValidateBinding((LinearLayout) rootView, loginBtn, nextBtn,
          resendBtn, codeEdit, countDownText, sendToNumberText);
    }
    // With btn_resend missing, for instance, btn_login and btn_next are found first and the
    // message names btn_resend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
