/*
 * Binds the birth_dialog layout: a root LinearLayout holding three WheelView fields named for
 * year, month and day, a picker LinearLayout, cancel and OK buttons, and a split-line image.
 * inflate builds R.layout.birth_dialog and passes the root to bind. bind looks up all seven
 * children in order and either builds the binding or throws a NullPointerException naming the
 * first ID it did not find. The fields are final and set once.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.WheelView;

public final class BirthDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView birthDialogDay;

  @NonNull
  public final WheelView birthDialogMonth;

  @NonNull
  public final LinearLayout birthDialogTimePicker;

  @NonNull
  public final WheelView birthDialogYear;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView imageSplitLine;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private BirthDialogBinding(@NonNull LinearLayout rootView, @NonNull WheelView birthDialogDay,
      @NonNull WheelView birthDialogMonth, @NonNull LinearLayout birthDialogTimePicker,
      @NonNull WheelView birthDialogYear, @NonNull Button buttonCancel, @NonNull Button buttonOk,
      @NonNull ImageView imageSplitLine) {
    this.rootView = rootView;
    this.birthDialogDay = birthDialogDay;
    this.birthDialogMonth = birthDialogMonth;
    this.birthDialogTimePicker = birthDialogTimePicker;
    this.birthDialogYear = birthDialogYear;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.imageSplitLine = imageSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root. Adding it to parent
    // happens next, and that requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.birth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id on the missing view. For example,
    // a layout without button_ok exits here with id equal to R.id.button_ok, and image_split_line
    // is never searched.
    missingId: {
      id = R.id.birth_dialog_day;
      // The result is assigned to a WheelView variable, so a layout declaring another class under
      // this ID fails with ClassCastException here rather than with the missing-ID error.
      WheelView birthDialogDay = ViewBindings.findChildViewById(rootView, id);
      if (birthDialogDay == null) {
        break missingId;
      }

      id = R.id.birth_dialog_month;
      WheelView birthDialogMonth = ViewBindings.findChildViewById(rootView, id);
      if (birthDialogMonth == null) {
        break missingId;
      }

      id = R.id.birth_dialog_timePicker;
      LinearLayout birthDialogTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (birthDialogTimePicker == null) {
        break missingId;
      }

      id = R.id.birth_dialog_year;
      WheelView birthDialogYear = ViewBindings.findChildViewById(rootView, id);
      if (birthDialogYear == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.image_split_line;
      ImageView imageSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (imageSplitLine == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException even though all seven children were found.
      return new BirthDialogBinding((LinearLayout) rootView, birthDialogDay, birthDialogMonth,
          birthDialogTimePicker, birthDialogYear, buttonCancel, buttonOk, imageSplitLine);
    }
    // The message carries the name from getResourceName, which gives package, type and entry
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
