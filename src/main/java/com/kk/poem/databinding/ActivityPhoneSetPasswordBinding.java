/*
 * Inflates or wraps the activity_phone_set_password view tree and exposes its LinearLayout root
 * with five required children: one Button, two TextViews and two EditTexts. Instances come only
 * from the static inflate and bind methods. bind performs every lookup and null check before the
 * private constructor runs, so an instance never has a null field.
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

public final class ActivityPhoneSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView passwordCancelBtn;

  @NonNull
  public final TextView secondPasswordCancelBtn;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText secondPasswordEdit;

  private ActivityPhoneSetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginBtn, @NonNull TextView passwordCancelBtn,
      @NonNull TextView secondPasswordCancelBtn, @NonNull EditText passwordEdit,
      @NonNull EditText secondPasswordEdit) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.passwordCancelBtn = passwordCancelBtn;
    this.secondPasswordCancelBtn = secondPasswordCancelBtn;
    this.passwordEdit = passwordEdit;
    this.secondPasswordEdit = secondPasswordEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params that match parent
    // without attaching it; the optional addView then attaches exactly once.
    View root = inflater.inflate(R.layout.activity_phone_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so when a search returns null the break carries
    // that ID out of the block to the throw. For example, if et_password is missing, the lookups
    // stop there and et_second_password is never searched.
    missingId: {
      id = R.id.btn_login;
      // ViewBindings.findChildViewById searches the root's children and their descendants, so
      // these IDs must belong to views inside rootView rather than to rootView itself.
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.btn_password_cancel;
      TextView passwordCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwordCancelBtn == null) {
        break missingId;
      }

      id = R.id.btn_second_password_cancel;
      TextView secondPasswordCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondPasswordCancelBtn == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.et_second_password;
      EditText secondPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondPasswordEdit == null) {
        break missingId;
      }

      return new ActivityPhoneSetPasswordBinding((LinearLayout) rootView, loginBtn,
          passwordCancelBtn, secondPasswordCancelBtn, passwordEdit, secondPasswordEdit);
    }
    // The thrown exception is a NullPointerException whose text ends with the resource name of the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
