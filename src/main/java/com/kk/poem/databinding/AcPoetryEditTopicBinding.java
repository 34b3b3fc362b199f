/*
 * Wraps the ac_poetry_edit_topic layout and exposes nine children, among them an EditText for
 * content, a save Button, two plain View fields and a FlowLayout from the Material Components
 * internal package. inflate builds the root and passes it to bind. bind looks up each child by ID
 * and throws a NullPointerException naming the first one missing. Otherwise it casts the root to
 * LinearLayout and calls the private constructor, so no field of a binding is null.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.FlowLayout;
import com.kk.poem.R;

public final class AcPoetryEditTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one editable field here. The update-topic binding binds the same edit_poetry_content ID as
   * a plain TextView.
   */
  @NonNull
  public final EditText editPoetryContent;

  @NonNull
  public final ImageView editPoetryCover;

  @NonNull
  public final Button editPoetryNameSaveBtn;

  @NonNull
  public final TextView editPoetryNickname;

  @NonNull
  public final TextView editPoetryTitle;

  /**
   * Bound from R.id.image_back, not from an ID named back.
   */
  @NonNull
  public final ImageButton back;

  /**
   * line1 and line2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Typed with FlowLayout from com.google.android.material.internal; the view at tags_flowlayout
   * must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout tagsFlowlayout;

  /**
   * Private, so bind is the only way to obtain an instance; the arguments arrive in bind's lookup
   * order.
   */
  private AcPoetryEditTopicBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPoetryContent, @NonNull ImageView editPoetryCover,
      @NonNull Button editPoetryNameSaveBtn, @NonNull TextView editPoetryNickname,
      @NonNull TextView editPoetryTitle, @NonNull ImageButton back, @NonNull View line1,
      @NonNull View line2, @NonNull FlowLayout tagsFlowlayout) {
    this.rootView = rootView;
    this.editPoetryContent = editPoetryContent;
    this.editPoetryCover = editPoetryCover;
    this.editPoetryNameSaveBtn = editPoetryNameSaveBtn;
    this.editPoetryNickname = editPoetryNickname;
    this.editPoetryTitle = editPoetryTitle;
    this.back = back;
    this.line1 = line1;
    this.line2 = line2;
    this.tagsFlowlayout = tagsFlowlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPoetryEditTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoetryEditTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so the parent's layout params still
    // apply; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ac_poetry_edit_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPoetryEditTopicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in order from edit_poetry_content to tags_flowlayout. The first null breaks out
    // with id naming that view, and later views are not checked.
    missingId: {
      id = R.id.edit_poetry_content;
      EditText editPoetryContent = ViewBindings.findChildViewById(rootView, id);
      if (editPoetryContent == null) {
        break missingId;
      }

      id = R.id.edit_poetry_cover;
      ImageView editPoetryCover = ViewBindings.findChildViewById(rootView, id);
      if (editPoetryCover == null) {
        break missingId;
      }

      id = R.id.edit_poetry_name_save_btn;
      Button editPoetryNameSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (editPoetryNameSaveBtn == null) {
        break missingId;
      }

      id = R.id.edit_poetry_nickname;
      TextView editPoetryNickname = ViewBindings.findChildViewById(rootView, id);
      if (editPoetryNickname == null) {
        break missingId;
      }

      id = R.id.edit_poetry_title;
      TextView editPoetryTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPoetryTitle == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.line_1;
      // line_1 is matched as any View, so this check fails only when the ID is absent, never on
      // type.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tags_flowlayout;
      FlowLayout tagsFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowlayout == null) {
        break missingId;
      }

      // Reached only when all nine views exist; the cast requires the inflated root to be a
      // LinearLayout.
      return new AcPoetryEditTopicBinding((LinearLayout) rootView, editPoetryContent,
          editPoetryCover, editPoetryNameSaveBtn, editPoetryNickname, editPoetryTitle, back, line1,
          line2, tagsFlowlayout);
    }
    // Resolves the failing ID to its resource name so the exception message names the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
