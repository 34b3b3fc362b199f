/*
 * Holds typed references into the dialog_hanzi layout: a LinearLayout root containing text views,
 * a ProgressBar and a DetailContentView from the app's own view package. A binding comes from
 * inflate followed by bind, or from bind alone on an already inflated view. bind resolves all six
 * ids and throws, naming the first absent one, so callers never see a half-filled binding.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.DetailContentView;

public final class DialogHanziBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hanziText;

  @NonNull
  public final TextView hanziDetailButton;

  @NonNull
  public final DetailContentView webDesc;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final ProgressBar parsingProgress;

  @NonNull
  public final TextView resultText;

  private DialogHanziBinding(@NonNull LinearLayout rootView, @NonNull TextView hanziText,
      @NonNull TextView hanziDetailButton, @NonNull DetailContentView webDesc,
      @NonNull TextView pinyinText, @NonNull ProgressBar parsingProgress,
      @NonNull TextView resultText) {
    this.rootView = rootView;
    this.hanziText = hanziText;
    this.hanziDetailButton = hanziDetailButton;
    this.webDesc = webDesc;
    this.pinyinText = pinyinText;
    this.parsingProgress = parsingProgress;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHanziBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root carries no container layout
    // params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHanziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hanzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHanziBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups follow alphabetical id order: hanzi, hanzi_detail_btn, hanzi_web_desc, pinyin,
    // progress_parsing, result_textview. If progress_parsing and result_textview are both missing,
    // only progress_parsing is reported.
    missingId: {
      id = R.id.hanzi;
      TextView hanziText = ViewBindings.findChildViewById(rootView, id);
      if (hanziText == null) {
        break missingId;
      }

      id = R.id.hanzi_detail_btn;
      TextView hanziDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (hanziDetailButton == null) {
        break missingId;
      }

      id = R.id.hanzi_web_desc;
      // findChildViewById returns its result through a generic cast, so the view under
      // hanzi_web_desc must be a DetailContentView or subclass; a mismatch surfaces as
      // ClassCastException on this assignment, not as the missing-view error.
      DetailContentView webDesc = ViewBindings.findChildViewById(rootView, id);
      if (webDesc == null) {
        break missingId;
      }

      id = R.id.pinyin;
      TextView pinyinText = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText == null) {
        break missingId;
      }

      id = R.id.progress_parsing;
      ProgressBar parsingProgress = ViewBindings.findChildViewById(rootView, id);
      if (parsingProgress == null) {
        break missingId;
      }

      id = R.id.result_textview;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      // All six views are handed over at once; the constructor only stores them, so the fields
      // point at the same view objects found above.
      return new DialogHanziBinding((LinearLayout) rootView, hanziText, hanziDetailButton, webDesc,
          pinyinText, parsingProgress, resultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
