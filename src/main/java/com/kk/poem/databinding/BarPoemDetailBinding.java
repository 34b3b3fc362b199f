/*
 * Binds the bar_poem_detail layout: a LinearLayout root with five ImageButtons and one TextView,
 * each kept in a final field. The inflate overloads inflate the resource and delegate to bind, and
 * bind alone calls the private constructor. The back button is found under image_back, the same id
 * the title bar bindings look up, so these layouts share that id for their back control.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * Instances exist only through bind, so a binding in hand means all six child views were found
 * under the root.
 */
public final class BarPoemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton audioButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final TextView readlistTipsText;

  @NonNull
  public final ImageButton readlistButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton backButton;

  private BarPoemDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton audioButton,
      @NonNull ImageButton moreButton, @NonNull TextView readlistTipsText,
      @NonNull ImageButton readlistButton, @NonNull ImageButton shareButton,
      @NonNull ImageButton backButton) {
    this.rootView = rootView;
    this.audioButton = audioButton;
    this.moreButton = moreButton;
    this.readlistTipsText = readlistTipsText;
    this.readlistButton = readlistButton;
    this.shareButton = shareButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarPoemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root then gets no layout params from a
    // parent until one is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarPoemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The explicit addView below does it, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bar_poem_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarPoemDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ids are checked in a fixed order, from bar_audio_btn to image_back. On failure, id names
    // the first missing view, not all of them.
    missingId: {
      id = R.id.bar_audio_btn;
      ImageButton audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.bar_more_btn;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.bar_readlist_add_tips_text;
      TextView readlistTipsText = ViewBindings.findChildViewById(rootView, id);
      if (readlistTipsText == null) {
        break missingId;
      }

      id = R.id.bar_readlist_btn;
      ImageButton readlistButton = ViewBindings.findChildViewById(rootView, id);
      if (readlistButton == null) {
        break missingId;
      }

      id = R.id.bar_share_btn;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // image_back is looked up last here, so it is reported only if all five earlier views were
      // found.
      id = R.id.image_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after the
      // lookups have passed.
      return new BarPoemDetailBinding((LinearLayout) rootView, audioButton, moreButton,
          readlistTipsText, readlistButton, shareButton, backButton);
    }
    // Converts the failing id into its resource name for the message. The error is a
    // NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
