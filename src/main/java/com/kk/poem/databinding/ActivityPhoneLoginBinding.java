/*
 * Wraps the view tree of the activity_phone_login layout: a private LinearLayout root and ten
 * required descendants. These are phone and password EditTexts, a phone underline View, six
 * TextViews and a Button. Both inflate overloads create the tree and hand it to bind, which checks
 * each id in order and either returns a complete binding or throws naming the first absent one.
 * Several ids, such as btn_phone_cancel, btn_start, country_code_text, et_phone_line and
 * et_phone_number, are the same ones the phone auth-code and phone-bind bindings look up.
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

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to btn_forget_password as a TextView. The other btn_ TextView fields here follow the
   * same pattern, so those layout entries must be a TextView or a subclass.
   */
  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView loginByCodeText;

  @NonNull
  public final TextView passwordCancelText;

  @NonNull
  public final TextView phoneCancelText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final EditText passwordInput;

  /**
   * phoneLine is a plain View, so its lookup checks only that et_phone_line exists.
   */
  @NonNull
  public final View phoneLine;

  @NonNull
  public final EditText phoneInput;

  /**
   * Private so that bind is the only way to create an instance, after every lookup has returned
   * non-null.
   */
  private ActivityPhoneLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgetPasswordText, @NonNull TextView loginByCodeText,
      @NonNull TextView passwordCancelText, @NonNull TextView phoneCancelText,
      @NonNull TextView registerText, @NonNull Button startButton,
      @NonNull TextView countryCodeText, @NonNull EditText passwordInput, @NonNull View phoneLine,
      @NonNull EditText phoneInput) {
    this.rootView = rootView;
    this.forgetPasswordText = forgetPasswordText;
    this.loginByCodeText = loginByCodeText;
    this.passwordCancelText = passwordCancelText;
    this.phoneCancelText = phoneCancelText;
    this.registerText = registerText;
    this.startButton = startButton;
    this.countryCodeText = countryCodeText;
    this.passwordInput = passwordInput;
    this.phoneLine = phoneLine;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attach, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root stays this layout's LinearLayout. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; the code after the labeled block reads it to build
    // its message.
    int id;
    missingId: {
      id = R.id.btn_forget_password;
      // Returns null when no descendant of rootView has the id. A view of another class under that
      // id fails the implicit cast on assignment with a ClassCastException.
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.btn_login_by_code;
      TextView loginByCodeText = ViewBindings.findChildViewById(rootView, id);
      if (loginByCodeText == null) {
        break missingId;
      }

      id = R.id.btn_password_cancel;
      TextView passwordCancelText = ViewBindings.findChildViewById(rootView, id);
      if (passwordCancelText == null) {
        break missingId;
      }

      id = R.id.btn_phone_cancel;
      TextView phoneCancelText = ViewBindings.findChildViewById(rootView, id);
      if (phoneCancelText == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.country_code_text;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.et_phone_line;
      View phoneLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // Reached only if all ten lookups succeeded; the cast requires a LinearLayout root.
      return new ActivityPhoneLoginBinding((LinearLayout) rootView, forgetPasswordText,
          loginByCodeText, passwordCancelText, phoneCancelText, registerText, startButton,
          countryCodeText, passwordInput, phoneLine, phoneInput);
    }
    // Example: if btn_register is missing, the four earlier lookups pass and id remains
    // R.id.btn_register. The thrown NullPointerException message then ends with id/btn_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
