/*
 * Wraps the view tree of the activity_phone_auth_code_login layout: a private LinearLayout root
 * and eleven required descendants. These cover the phone and code EditTexts, their underline
 * views, several TextViews, a Button and a RelativeLayout. inflate creates the tree and passes it
 * to bind, which checks each id in a fixed sequence and either returns a complete binding or
 * throws for the first absent id. Instances are fixed holders whose public fields callers read
 * directly.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPhoneAuthCodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to btn_phone_cancel as a TextView. resendText and sendText likewise bind btn_resend and
   * btn_send as TextViews, so those layout entries must be TextView or a subclass such as Button.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final EditText codeInput;

  /**
   * codeLine and phoneLine are typed as plain View, so their lookups accept any view class at
   * et_code_line and et_phone_line.
   */
  @NonNull
  public final View codeLine;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final RelativeLayout loginCodeLayout;

  @NonNull
  public final TextView countDownText;

  /**
   * Private so every instance passes through bind, where all eleven views have already been found
   * non-null.
   */
  private ActivityPhoneAuthCodeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView resendText, @NonNull TextView sendText,
      @NonNull Button startButton, @NonNull TextView countryCodeText, @NonNull EditText codeInput,
      @NonNull View codeLine, @NonNull View phoneLine, @NonNull EditText phoneInput,
      @NonNull RelativeLayout loginCodeLayout, @NonNull TextView countDownText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.resendText = resendText;
    this.sendText = sendText;
    this.startButton = startButton;
    this.countryCodeText = countryCodeText;
    this.codeInput = codeInput;
    this.codeLine = codeLine;
    this.phoneLine = phoneLine;
    this.phoneInput = phoneInput;
    this.loginCodeLayout = loginCodeLayout;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAuthCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned tree is detached, and the root's layout_ attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAuthCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the returned view the inflated LinearLayout; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_auth_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAuthCodeLoginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.btn_phone_cancel;
      // Each lookup scans rootView's descendants and returns null when no view has the id. A view
      // with the id but a different class fails with a ClassCastException on assignment rather
      // than reaching the null check.
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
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

      id = R.id.et_code;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.et_code_line;
      View codeLine = ViewBindings.findChildViewById(rootView, id);
      if (codeLine == null) {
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

      id = R.id.login_code_layout;
      RelativeLayout loginCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      // Constructed only after all eleven non-null checks pass; the cast throws a
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPhoneAuthCodeLoginBinding((LinearLayout) rootView, cancelText, resendText,
          sendText, startButton, countryCodeText, codeInput, codeLine, phoneLine, phoneInput,
          loginCodeLayout, countDownText);
    }
    // Example: if the layout lacks tv_count_down, the ten earlier lookups succeed and id is
    // R.id.tv_count_down when the last check breaks. The thrown message then ends with
    // id/tv_count_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
