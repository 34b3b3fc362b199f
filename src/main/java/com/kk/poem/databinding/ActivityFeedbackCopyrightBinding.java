/*
 * Gives typed access to the fifteen children of the activity_feedback_copyright layout under its
 * LinearLayout root. These are image views, edit fields for contact and content, a submit text
 * view, a title and a set of text tags. The inflate overloads inflate the layout and delegate to
 * bind, which finds every child by ID in a fixed sequence. The first child not found aborts with a
 * NullPointerException naming it, so any returned binding has all fields set. The holder only
 * stores references and has no behaviour beyond getRoot.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityFeedbackCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddImg;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final EditText editContact;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView feedbackImg;

  @NonNull
  public final TextView settingAboutTitle;

  @NonNull
  public final TextView textFeedbackContent;

  /**
   * textTag and textTag1 through textTag6 are seven separate views. Their IDs are text_tag and
   * text_tag_1 to text_tag_6, so each numbered field maps to an underscored ID.
   */
  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textTag1;

  @NonNull
  public final TextView textTag2;

  @NonNull
  public final TextView textTag3;

  @NonNull
  public final TextView textTag4;

  @NonNull
  public final TextView textTag5;

  @NonNull
  public final TextView textTag6;

  /**
   * There are ten TextView, two EditText and three ImageView parameters, so a reordered argument
   * list would still compile but attach views to the wrong fields. Keep the call in bind and these
   * assignments aligned.
   */
  private ActivityFeedbackCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddImg, @NonNull TextView btnSubmit, @NonNull ImageView buttonBack,
      @NonNull EditText editContact, @NonNull EditText editContent, @NonNull ImageView feedbackImg,
      @NonNull TextView settingAboutTitle, @NonNull TextView textFeedbackContent,
      @NonNull TextView textTag, @NonNull TextView textTag1, @NonNull TextView textTag2,
      @NonNull TextView textTag3, @NonNull TextView textTag4, @NonNull TextView textTag5,
      @NonNull TextView textTag6) {
    this.rootView = rootView;
    this.btnAddImg = btnAddImg;
    this.btnSubmit = btnSubmit;
    this.buttonBack = buttonBack;
    this.editContact = editContact;
    this.editContent = editContent;
    this.feedbackImg = feedbackImg;
    this.settingAboutTitle = settingAboutTitle;
    this.textFeedbackContent = textFeedbackContent;
    this.textTag = textTag;
    this.textTag1 = textTag1;
    this.textTag2 = textTag2;
    this.textTag3 = textTag3;
    this.textTag4 = textTag4;
    this.textTag5 = textTag5;
    this.textTag6 = textTag6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout's own root. With true it
    // would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_feedback_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackCopyrightBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_add_img;
      ImageView btnAddImg = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImg == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.edit_contact;
      EditText editContact = ViewBindings.findChildViewById(rootView, id);
      if (editContact == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.feedback_img;
      ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg == null) {
        break missingId;
      }

      id = R.id.setting_about_title;
      TextView settingAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutTitle == null) {
        break missingId;
      }

      id = R.id.text_feedback_content;
      TextView textFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackContent == null) {
        break missingId;
      }

      // The tag views are checked from text_tag up to text_tag_6. If text_tag_2 and text_tag_5
      // were both absent, id would be R.id.text_tag_2 when the break fires, and the message would
      // name only that one.
      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      id = R.id.text_tag_1;
      TextView textTag1 = ViewBindings.findChildViewById(rootView, id);
      if (textTag1 == null) {
        break missingId;
      }

      id = R.id.text_tag_2;
      TextView textTag2 = ViewBindings.findChildViewById(rootView, id);
      if (textTag2 == null) {
        break missingId;
      }

      id = R.id.text_tag_3;
      TextView textTag3 = ViewBindings.findChildViewById(rootView, id);
      if (textTag3 == null) {
        break missingId;
      }

      id = R.id.text_tag_4;
      TextView textTag4 = ViewBindings.findChildViewById(rootView, id);
      if (textTag4 == null) {
        break missingId;
      }

      id = R.id.text_tag_5;
      TextView textTag5 = ViewBindings.findChildViewById(rootView, id);
      if (textTag5 == null) {
        break missingId;
      }

      id = R.id.text_tag_6;
      TextView textTag6 = ViewBindings.findChildViewById(rootView, id);
      if (textTag6 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root is cast to LinearLayout
      // here, which throws a ClassCastException if the layout's top element is of another type.
      return new ActivityFeedbackCopyrightBinding((LinearLayout) rootView, btnAddImg, btnSubmit,
          buttonBack, editContact, editContent, feedbackImg, settingAboutTitle, textFeedbackContent,
          textTag, textTag1, textTag2, textTag3, textTag4, textTag5, textTag6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
