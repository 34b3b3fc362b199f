/*
 * Binds the dialog_poem_memory_new_plan layout to typed references: the inflate overloads build
 * the view tree and pass its root to bind, which finds two buttons, an image and a text field
 * under that root and hands them, with the root, to the private constructor. Every field is final
 * and set once. bind throws rather than return a partial result, so a binding always holds all of
 * its views.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DialogPoemMemoryNewPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView imageSplitLine;

  @NonNull
  public final EditText planNameEdit;

  private DialogPoemMemoryNewPlanBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull ImageView imageSplitLine,
      @NonNull EditText planNameEdit) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.imageSplitLine = imageSplitLine;
    this.planNameEdit = planNameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoemMemoryNewPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoemMemoryNewPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here even when attachToParent is true, so inflate returns the layout root
    // rather than the parent, which is what bind needs. The root is added to parent by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_poem_memory_new_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoemMemoryNewPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.plan_name_edit;
      EditText planNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (planNameEdit == null) {
        break missingId;
      }

      return new DialogPoemMemoryNewPlanBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          imageSplitLine, planNameEdit);
    }
    // Reached only through a break, so id still holds the lookup that failed. Lookups stop at the
    // first missing view: without image_split_line, for example, both buttons are found,
    // plan_name_edit is never searched, and the message names the resource ending in
    // id/image_split_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
