/*
 * Binds the poem_article_add_dialog_layout resource to four typed views: two Buttons, an EditText
 * and a TextView. inflate builds the tree and passes its root to bind, which looks up each id in
 * turn. bind either returns a binding holding all four views or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class PoemArticleAddDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogArticleAddBtn;

  @NonNull
  public final Button dialogArticleCancelBtn;

  @NonNull
  public final EditText dialogArticleEditText;

  @NonNull
  public final TextView dialogArticlePublishText;

  private PoemArticleAddDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogArticleAddBtn, @NonNull Button dialogArticleCancelBtn,
      @NonNull EditText dialogArticleEditText, @NonNull TextView dialogArticlePublishText) {
    this.rootView = rootView;
    this.dialogArticleAddBtn = dialogArticleAddBtn;
    this.dialogArticleCancelBtn = dialogArticleCancelBtn;
    this.dialogArticleEditText = dialogArticleEditText;
    this.dialogArticlePublishText = dialogArticlePublishText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoemArticleAddDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemArticleAddDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root. Attaching happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.poem_article_add_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemArticleAddDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dialog_article_add_btn;
      // The generic lookup is cast to Button on assignment, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      Button dialogArticleAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogArticleAddBtn == null) {
        break missingId;
      }

      id = R.id.dialog_article_cancel_btn;
      Button dialogArticleCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogArticleCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_article_edit_text;
      EditText dialogArticleEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogArticleEditText == null) {
        break missingId;
      }

      // This is the last lookup. If it fails, id is R.id.dialog_article_publish_text when control
      // leaves the block, and that is the name the message reports.
      id = R.id.dialog_article_publish_text;
      TextView dialogArticlePublishText = ViewBindings.findChildViewById(rootView, id);
      if (dialogArticlePublishText == null) {
        break missingId;
      }

      return new PoemArticleAddDialogLayoutBinding((LinearLayout) rootView, dialogArticleAddBtn,
          dialogArticleCancelBtn, dialogArticleEditText, dialogArticlePublishText);
    }
    // Only a break from the block reaches here, because a successful bind returns from inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
