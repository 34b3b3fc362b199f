/*
 * Binds the activity_create_poetry_topic_name layout: a LinearLayout root with a save Button, a
 * title TextView, a back ImageButton, a FlowLayout and an EditText. The inflate overloads inflate
 * the layout without attaching it, add the root to the parent on request, and call bind. bind
 * finds the five children in declaration order, gives up at the first one it cannot find, and only
 * then builds the holder.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.FlowLayout;
import com.kk.poem.R;

public final class ActivityCreatePoetryTopicNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editPoetrySaveBtn;

  @NonNull
  public final TextView editPoetryTitle;

  @NonNull
  public final ImageButton imageBack;

  /**
   * Typed as the Material library's FlowLayout, so the view declared under this ID in the layout
   * must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final FlowLayout tagsFlowLayout;

  @NonNull
  public final EditText titleEdit;

  private ActivityCreatePoetryTopicNameBinding(@NonNull LinearLayout rootView,
      @NonNull Button editPoetrySaveBtn, @NonNull TextView editPoetryTitle,
      @NonNull ImageButton imageBack, @NonNull FlowLayout tagsFlowLayout,
      @NonNull EditText titleEdit) {
    this.rootView = rootView;
    this.editPoetrySaveBtn = editPoetrySaveBtn;
    this.editPoetryTitle = editPoetryTitle;
    this.imageBack = imageBack;
    this.tagsFlowLayout = tagsFlowLayout;
    this.titleEdit = titleEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePoetryTopicNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePoetryTopicNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. Passing true for attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_create_poetry_topic_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePoetryTopicNameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.edit_poetry_name_save_btn;
      Button editPoetrySaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (editPoetrySaveBtn == null) {
        break missingId;
      }

      id = R.id.edit_poetry_title;
      TextView editPoetryTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPoetryTitle == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.tags_flowlayout;
      // Example: edit_poetry_name_save_btn, edit_poetry_title and image_back are present but
      // tags_flowlayout is absent. The break leaves id at R.id.tags_flowlayout, and title_edit is
      // never checked.
      FlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.title_edit;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      return new ActivityCreatePoetryTopicNameBinding((LinearLayout) rootView, editPoetrySaveBtn,
          editPoetryTitle, imageBack, tagsFlowLayout, titleEdit);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the view in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
