/*
 * Holds typed references to the views of the fragment_user_grade layout, so callers reach the
 * WheelView, the school-type buttons, the prompts and the skip, ok and cancel controls without
 * repeated findViewById calls. Both inflate overloads create the view tree and hand it to bind.
 * bind looks up every required child by ID and builds an instance only when all sixteen are found;
 * otherwise it throws, naming the first missing ID. The root and each reference are final and set
 * once in the private constructor, so an instance always reflects one inflated tree.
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
import com.kk.poem.view.WheelView;

public final class FragmentUserGradeBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed through getRoot; its RelativeLayout
   * type relies on the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFinishSchoolType;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout loginGradeListLine;

  @NonNull
  public final LinearLayout loginSchoolType;

  @NonNull
  public final TextView loginSeleteGradeCantelButton;

  @NonNull
  public final TextView loginSeleteGradeOkButton;

  @NonNull
  public final TextView loginSkip;

  @NonNull
  public final TextView perfectInfoPrompt;

  @NonNull
  public final TextView perfectInfoPrompt1;

  @NonNull
  public final TextView schoolBigButton;

  @NonNull
  public final TextView schoolHighButton;

  @NonNull
  public final TextView schoolMeddleButton;

  @NonNull
  public final TextView schoolOtherButton;

  @NonNull
  public final TextView schoolSmallButton;

  @NonNull
  public final LinearLayout wheelViewLine;

  /**
   * Bound from R.id.whell_view, whose spelling differs from this field's name, so search the
   * layout by that ID when tracing this view.
   */
  @NonNull
  public final WheelView wheelView;

  private FragmentUserGradeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnFinishSchoolType, @NonNull LinearLayout header,
      @NonNull RelativeLayout loginGradeListLine, @NonNull LinearLayout loginSchoolType,
      @NonNull TextView loginSeleteGradeCantelButton, @NonNull TextView loginSeleteGradeOkButton,
      @NonNull TextView loginSkip, @NonNull TextView perfectInfoPrompt,
      @NonNull TextView perfectInfoPrompt1, @NonNull TextView schoolBigButton,
      @NonNull TextView schoolHighButton, @NonNull TextView schoolMeddleButton,
      @NonNull TextView schoolOtherButton, @NonNull TextView schoolSmallButton,
      @NonNull LinearLayout wheelViewLine, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.btnFinishSchoolType = btnFinishSchoolType;
    this.header = header;
    this.loginGradeListLine = loginGradeListLine;
    this.loginSchoolType = loginSchoolType;
    this.loginSeleteGradeCantelButton = loginSeleteGradeCantelButton;
    this.loginSeleteGradeOkButton = loginSeleteGradeOkButton;
    this.loginSkip = loginSkip;
    this.perfectInfoPrompt = perfectInfoPrompt;
    this.perfectInfoPrompt1 = perfectInfoPrompt1;
    this.schoolBigButton = schoolBigButton;
    this.schoolHighButton = schoolHighButton;
    this.schoolMeddleButton = schoolMeddleButton;
    this.schoolOtherButton = schoolOtherButton;
    this.schoolSmallButton = schoolSmallButton;
    this.wheelViewLine = wheelViewLine;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, while false keeps it from
    // attaching. Attaching is done explicitly below so that bind always receives this layout's own
    // root rather than parent.
    View root = inflater.inflate(R.layout.fragment_user_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming exactly the view that was not found; views after it are never looked up.
    missingId: {
      id = R.id.btn_finish_school_type;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when no view has the ID.
      TextView btnFinishSchoolType = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishSchoolType == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.login_grade_list_line;
      RelativeLayout loginGradeListLine = ViewBindings.findChildViewById(rootView, id);
      if (loginGradeListLine == null) {
        break missingId;
      }

      id = R.id.login_school_type;
      LinearLayout loginSchoolType = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolType == null) {
        break missingId;
      }

      id = R.id.login_selete_grade_cantel_button;
      TextView loginSeleteGradeCantelButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSeleteGradeCantelButton == null) {
        break missingId;
      }

      id = R.id.login_selete_grade_ok_button;
      TextView loginSeleteGradeOkButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSeleteGradeOkButton == null) {
        break missingId;
      }

      id = R.id.login_skip;
      TextView loginSkip = ViewBindings.findChildViewById(rootView, id);
      if (loginSkip == null) {
        break missingId;
      }

      id = R.id.perfect_info_prompt;
      TextView perfectInfoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (perfectInfoPrompt == null) {
        break missingId;
      }

      id = R.id.perfect_info_prompt1;
      TextView perfectInfoPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (perfectInfoPrompt1 == null) {
        break missingId;
      }

      id = R.id.school_big_button;
      TextView schoolBigButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolBigButton == null) {
        break missingId;
      }

      id = R.id.school_high_button;
      TextView schoolHighButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolHighButton == null) {
        break missingId;
      }

      id = R.id.school_meddle_button;
      TextView schoolMeddleButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolMeddleButton == null) {
        break missingId;
      }

      id = R.id.school_other_button;
      TextView schoolOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolOtherButton == null) {
        break missingId;
      }

      id = R.id.school_small_button;
      TextView schoolSmallButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolSmallButton == null) {
        break missingId;
      }

      id = R.id.wheel_view_line;
      LinearLayout wheelViewLine = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewLine == null) {
        break missingId;
      }

      id = R.id.whell_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentUserGradeBinding((RelativeLayout) rootView, btnFinishSchoolType, header,
          loginGradeListLine, loginSchoolType, loginSeleteGradeCantelButton,
          loginSeleteGradeOkButton, loginSkip, perfectInfoPrompt, perfectInfoPrompt1,
          schoolBigButton, schoolHighButton, schoolMeddleButton, schoolOtherButton,
          schoolSmallButton, wheelViewLine, wheelView);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message; for
    // example, a missing login_skip is reported by that entry name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
