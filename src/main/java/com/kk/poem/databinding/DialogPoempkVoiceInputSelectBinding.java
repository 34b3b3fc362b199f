/*
 * Binds the dialog_poempk_voice_input_select layout, a FrameLayout root holding a LinearLayout
 * menu and five TextViews. The inflate overloads create the tree and call bind, which finds the
 * six views in a fixed order and passes them, with the root, to the private constructor. bind
 * throws on the first missing view, so a returned binding never has a null field.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DialogPoempkVoiceInputSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView inputTypeHmsSpeech;

  @NonNull
  public final TextView inputTypeManual;

  /**
   * This LinearLayout is a child found by id. getRoot returns the FrameLayout around it, not this
   * menu.
   */
  @NonNull
  public final LinearLayout inputTypeMenu;

  @NonNull
  public final TextView inputTypeSpeech;

  @NonNull
  public final TextView textContent;

  private DialogPoempkVoiceInputSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView inputTypeHmsSpeech,
      @NonNull TextView inputTypeManual, @NonNull LinearLayout inputTypeMenu,
      @NonNull TextView inputTypeSpeech, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.inputTypeHmsSpeech = inputTypeHmsSpeech;
    this.inputTypeManual = inputTypeManual;
    this.inputTypeMenu = inputTypeMenu;
    this.inputTypeSpeech = inputTypeSpeech;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoempkVoiceInputSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoempkVoiceInputSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in the inflater so the root is what bind receives. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_poempk_voice_input_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoempkVoiceInputSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The same id name is also used by the new-plan dialog's layout. The search stays within
      // rootView, so only the view in this tree is bound, and here it must be a TextView.
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.input_type_hms_speech;
      TextView inputTypeHmsSpeech = ViewBindings.findChildViewById(rootView, id);
      if (inputTypeHmsSpeech == null) {
        break missingId;
      }

      id = R.id.input_type_manual;
      TextView inputTypeManual = ViewBindings.findChildViewById(rootView, id);
      if (inputTypeManual == null) {
        break missingId;
      }

      id = R.id.input_type_menu;
      LinearLayout inputTypeMenu = ViewBindings.findChildViewById(rootView, id);
      if (inputTypeMenu == null) {
        break missingId;
      }

      id = R.id.input_type_speech;
      TextView inputTypeSpeech = ViewBindings.findChildViewById(rootView, id);
      if (inputTypeSpeech == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new DialogPoempkVoiceInputSelectBinding((FrameLayout) rootView, buttonCancel,
          inputTypeHmsSpeech, inputTypeManual, inputTypeMenu, inputTypeSpeech, textContent);
    }
    // If input_type_menu is absent, for example, the three TextViews before it are found, id stays
    // R.id.input_type_menu, and the message ends with id/input_type_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
