/*
 * Holds typed references to the eight child views of the ac_netuser_info_display layout, under a
 * LinearLayout root. inflate builds that layout and delegates to bind, which finds each child by
 * id and feeds them to the private constructor. Any missing id aborts with a NullPointerException
 * that names it, so a constructed binding never has a null field.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AcNetuserInfoDisplayBinding implements ViewBinding {
  /**
   * Root of the inflated tree. The eight public fields are all views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout birthLayoutBg;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView editBirth;

  @NonNull
  public final TextView editGender;

  @NonNull
  public final TextView editNickname;

  @NonNull
  public final RelativeLayout genderLayoutBg;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Private: bind is the only caller, and it has checked every argument for null.
   */
  private AcNetuserInfoDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout birthLayoutBg, @NonNull TextView birthText,
      @NonNull TextView editBirth, @NonNull TextView editGender, @NonNull TextView editNickname,
      @NonNull RelativeLayout genderLayoutBg, @NonNull TextView genderText,
      @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.birthLayoutBg = birthLayoutBg;
    this.birthText = birthText;
    this.editBirth = editBirth;
    this.editGender = editGender;
    this.editNickname = editNickname;
    this.genderLayoutBg = genderLayoutBg;
    this.genderText = genderText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always returns the root passed to the constructor, typed as LinearLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static AcNetuserInfoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcNetuserInfoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done explicitly below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ac_netuser_info_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcNetuserInfoDisplayBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    // id is set before each lookup, so at a break it names the view that was not found.
    missingId: {
      // Children are checked in alphabetical order of id name. If both birth_layout_bg and
      // nickname_text are absent, the error names birth_layout_bg.
      id = R.id.birth_layout_bg;
      RelativeLayout birthLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (birthLayoutBg == null) {
        break missingId;
      }

      id = R.id.birth_text;
      TextView birthText = ViewBindings.findChildViewById(rootView, id);
      if (birthText == null) {
        break missingId;
      }

      id = R.id.edit_birth;
      TextView editBirth = ViewBindings.findChildViewById(rootView, id);
      if (editBirth == null) {
        break missingId;
      }

      id = R.id.edit_gender;
      TextView editGender = ViewBindings.findChildViewById(rootView, id);
      if (editGender == null) {
        break missingId;
      }

      id = R.id.edit_nickname;
      TextView editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.gender_layout_bg;
      RelativeLayout genderLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (genderLayoutBg == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all eight lookups. A root of another type fails with
      // ClassCastException, not with the missing-view error.
      return new AcNetuserInfoDisplayBinding((LinearLayout) rootView, birthLayoutBg, birthText,
          editBirth, editGender, editNickname, genderLayoutBg, genderText, nicknameText);
    }
    // id still holds the failed id here. getResourceName turns it into package:id/name text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
