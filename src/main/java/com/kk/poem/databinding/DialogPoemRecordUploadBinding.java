/*
 * Binds the dialog_poem_record_upload layout, a LinearLayout root with a checkbox, text views, an
 * edit field, an image button and two buttons. The inflate overloads create the tree and hand its
 * root to bind. bind resolves eight ids in a fixed order and either builds the binding with all of
 * them or throws naming the first absent one. The fields are final and set once in the private
 * constructor.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DialogPoemRecordUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox audioRecomCheckbox;

  @NonNull
  public final TextView audioRecomText;

  /**
   * Declared as a TextView. bind assigns it from findChildViewById's generic result, so the view
   * carrying audio_save_btn must be a TextView or a subclass, otherwise the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView audioSaveBtn;

  @NonNull
  public final Button uploadCancelBtn;

  @NonNull
  public final EditText uploadRecordDescText1;

  @NonNull
  public final ImageButton uploadRecordPlayBtn;

  @NonNull
  public final Button uploadStartBtn;

  @NonNull
  public final TextView uploadingText;

  private DialogPoemRecordUploadBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox audioRecomCheckbox, @NonNull TextView audioRecomText,
      @NonNull TextView audioSaveBtn, @NonNull Button uploadCancelBtn,
      @NonNull EditText uploadRecordDescText1, @NonNull ImageButton uploadRecordPlayBtn,
      @NonNull Button uploadStartBtn, @NonNull TextView uploadingText) {
    this.rootView = rootView;
    this.audioRecomCheckbox = audioRecomCheckbox;
    this.audioRecomText = audioRecomText;
    this.audioSaveBtn = audioSaveBtn;
    this.uploadCancelBtn = uploadCancelBtn;
    this.uploadRecordDescText1 = uploadRecordDescText1;
    this.uploadRecordPlayBtn = uploadRecordPlayBtn;
    this.uploadStartBtn = uploadStartBtn;
    this.uploadingText = uploadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoemRecordUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoemRecordUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned View as the layout root. With
    // attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_poem_record_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoemRecordUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by its resource name.
    int id;
    // A failed lookup leaves id set to that lookup's resource and breaks straight to the error
    // path. Views after it in the sequence are not checked at all.
    missingId: {
      id = R.id.audio_recom_checkbox;
      CheckBox audioRecomCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (audioRecomCheckbox == null) {
        break missingId;
      }

      id = R.id.audio_recom_text;
      TextView audioRecomText = ViewBindings.findChildViewById(rootView, id);
      if (audioRecomText == null) {
        break missingId;
      }

      id = R.id.audio_save_btn;
      TextView audioSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioSaveBtn == null) {
        break missingId;
      }

      id = R.id.upload_cancel_btn;
      Button uploadCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadCancelBtn == null) {
        break missingId;
      }

      id = R.id.upload_record_desc_text_1;
      EditText uploadRecordDescText1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadRecordDescText1 == null) {
        break missingId;
      }

      id = R.id.upload_record_play_btn;
      ImageButton uploadRecordPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadRecordPlayBtn == null) {
        break missingId;
      }

      id = R.id.upload_start_btn;
      Button uploadStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadStartBtn == null) {
        break missingId;
      }

      id = R.id.uploading_text;
      TextView uploadingText = ViewBindings.findChildViewById(rootView, id);
      if (uploadingText == null) {
        break missingId;
      }

      // Only reachable after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogPoemRecordUploadBinding((LinearLayout) rootView, audioRecomCheckbox,
          audioRecomText, audioSaveBtn, uploadCancelBtn, uploadRecordDescText1, uploadRecordPlayBtn,
          uploadStartBtn, uploadingText);
    }
    // If upload_record_play_btn is absent, for example, the five lookups before it succeed, id
    // stays R.id.upload_record_play_btn, and the NullPointerException message ends with
    // id/upload_record_play_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
