/*
 * Wraps the view tree of the activity_phone_bind layout with a private LinearLayout root and
 * eleven required descendants. It looks up the same ids, in the same order and with the same
 * types, as ActivityPhoneAuthCodeLoginBinding; the only difference is the layout resource it
 * inflates. inflate builds the tree and passes it to bind, which either returns a full binding or
 * throws naming the first absent id.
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

public final class ActivityPhoneBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Both underline fields, codeLine and phoneLine, are plain View, so their lookups check only
   * that the id is present, not the view's class.
   */
  @NonNull
  public final View codeLine;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final EditText phoneInput;

  /**
   * Typed as RelativeLayout and bound to login_code_layout, so the view with that id must be a
   * RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout loginCodeLayout;

  @NonNull
  public final TextView countDownText;

  /**
   * Private; instances come only from bind, once each lookup has succeeded.
   */
  private ActivityPhoneBindBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView resendText, @NonNull TextView sendText, @NonNull Button startButton,
      @NonNull TextView countryCodeText, @NonNull EditText codeInput, @NonNull View codeLine,
      @NonNull View phoneLine, @NonNull EditText phoneInput,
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
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, returning a detached tree whose root layout_ attributes
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the result stays the inflated root;
    // attaching, if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the error after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.btn_phone_cancel;
      // findChildViewById searches the descendants of rootView and returns null for an id it does
      // not find. The assignment casts to the declared type, so a view of the wrong class throws a
      // ClassCastException immediately.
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

      // Only reached when all eleven views exist; the root must be a LinearLayout for the cast to
      // succeed.
      return new ActivityPhoneBindBinding((LinearLayout) rootView, cancelText, resendText,
          sendText, startButton, countryCodeText, codeInput, codeLine, phoneLine, phoneInput,
          loginCodeLayout, countDownText);
    }
    // Example: if et_code is absent, the five earlier lookups pass, id is left at R.id.et_code,
    // and the message ends with id/et_code. getResourceName itself throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
