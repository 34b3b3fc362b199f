/*
 * Gives typed access to the views of the ac_bbs_edit_poetry_article layout. Both inflate methods
 * end in bind, which looks up seven required children by id in a fixed order and passes them to
 * the private constructor. The first lookup that finds nothing stops the search and causes an
 * exception naming that id, so a returned instance always has all seven references set. The root
 * must be a LinearLayout, because bind casts it.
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

/**
 * Three TextViews, two Buttons and one EditText under a LinearLayout root. All references are
 * final and set once by bind.
 */
public final class AcBbsEditPoetryArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentCountWarnText;

  @NonNull
  public final TextView contentDraftRestoreText;

  @NonNull
  public final TextView contentDraftSaveText;

  @NonNull
  public final Button editPoetryArticleCancel;

  @NonNull
  public final EditText editPoetryArticleContent;

  @NonNull
  public final Button editPoetryArticleSave;

  @NonNull
  public final TextView editPoetryTitle;

  /**
   * Private; only bind calls it. Several parameters share the TextView type, so their order must
   * match the call in bind or views would land in the wrong fields without a compile error.
   */
  private AcBbsEditPoetryArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentCountWarnText, @NonNull TextView contentDraftRestoreText,
      @NonNull TextView contentDraftSaveText, @NonNull Button editPoetryArticleCancel,
      @NonNull EditText editPoetryArticleContent, @NonNull Button editPoetryArticleSave,
      @NonNull TextView editPoetryTitle) {
    this.rootView = rootView;
    this.contentCountWarnText = contentCountWarnText;
    this.contentDraftRestoreText = contentDraftRestoreText;
    this.contentDraftSaveText = contentDraftSaveText;
    this.editPoetryArticleCancel = editPoetryArticleCancel;
    this.editPoetryArticleContent = editPoetryArticleContent;
    this.editPoetryArticleSave = editPoetryArticleSave;
    this.editPoetryTitle = editPoetryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBbsEditPoetryArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. Inflation
   * itself never attaches, so the returned root is the layout's own root in both cases.
   */
  @NonNull
  public static AcBbsEditPoetryArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_edit_poetry_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws; it never returns null or a partly filled binding.
   */
  @NonNull
  public static AcBbsEditPoetryArticleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being searched for when a break happens. Example: if
    // content_draft_save_text is missing, the first two lookups succeed, id becomes that id, and
    // the message names it. If edit_poetry_title were also missing, it would not be reported,
    // because it is checked last.
    missingId: {
      id = R.id.content_count_warn_text;
      // A view with the right id but the wrong class fails with a ClassCastException on
      // assignment, not with the missing-view exception.
      TextView contentCountWarnText = ViewBindings.findChildViewById(rootView, id);
      if (contentCountWarnText == null) {
        break missingId;
      }

      id = R.id.content_draft_restore_text;
      TextView contentDraftRestoreText = ViewBindings.findChildViewById(rootView, id);
      if (contentDraftRestoreText == null) {
        break missingId;
      }

      id = R.id.content_draft_save_text;
      TextView contentDraftSaveText = ViewBindings.findChildViewById(rootView, id);
      if (contentDraftSaveText == null) {
        break missingId;
      }

      id = R.id.edit_poetry_article_cancel;
      Button editPoetryArticleCancel = ViewBindings.findChildViewById(rootView, id);
      if (editPoetryArticleCancel == null) {
        break missingId;
      }

      id = R.id.edit_poetry_article_content;
      EditText editPoetryArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (editPoetryArticleContent == null) {
        break missingId;
      }

      id = R.id.edit_poetry_article_save;
      Button editPoetryArticleSave = ViewBindings.findChildViewById(rootView, id);
      if (editPoetryArticleSave == null) {
        break missingId;
      }

      id = R.id.edit_poetry_title;
      TextView editPoetryTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPoetryTitle == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded. The cast enforces the LinearLayout root.
      return new AcBbsEditPoetryArticleBinding((LinearLayout) rootView, contentCountWarnText,
          contentDraftRestoreText, contentDraftSaveText, editPoetryArticleCancel,
          editPoetryArticleContent, editPoetryArticleSave, editPoetryTitle);
    }
    // Converts the numeric id into its resource name for the message; this throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
