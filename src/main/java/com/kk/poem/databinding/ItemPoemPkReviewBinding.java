/*
 * Wraps the item_poem_pk_review layout, a LinearLayout root with three required TextViews:
 * text_num, text_poem_answer and text_user_answer. Both inflate overloads end in bind, which
 * checks each child in that order and builds the binding only when all are present. The first
 * missing view ends the search and is named in the thrown NullPointerException.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemPoemPkReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textPoemAnswer;

  @NonNull
  public final TextView textUserAnswer;

  /**
   * Receives only views that bind has already found, so none of the final fields is null.
   */
  private ItemPoemPkReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView textNum,
      @NonNull TextView textPoemAnswer, @NonNull TextView textUserAnswer) {
    this.rootView = rootView;
    this.textNum = textNum;
    this.textPoemAnswer = textPoemAnswer;
    this.textUserAnswer = textUserAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemPkReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemPkReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_poem_pk_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemPkReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // Example: if text_num exists but text_poem_answer does not, the break happens here and
      // text_user_answer is never checked, even if it is missing too.
      id = R.id.text_poem_answer;
      TextView textPoemAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textPoemAnswer == null) {
        break missingId;
      }

      id = R.id.text_user_answer;
      TextView textUserAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textUserAnswer == null) {
        break missingId;
      }

      // bind expects a LinearLayout root; any other root class fails with ClassCastException at
      // this cast.
      return new ItemPoemPkReviewBinding((LinearLayout) rootView, textNum, textPoemAnswer,
          textUserAnswer);
    }
    // The last id assigned before the break is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
