/*
 * Gives typed access to three TextViews in R.layout.visit_poem_source_pop, under a LinearLayout
 * root. The inflate overloads create the layout and defer to bind. bind checks the views in the
 * order delete, report, visit and throws on the first one missing.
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

public final class VisitPoemSourcePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView deleteArticleBtn;

  @NonNull
  public final TextView reportArticleBtn;

  @NonNull
  public final TextView visitSourceBtn;

  /**
   * Private constructor: bind is the only way to get an instance, and it passes only views it has
   * found.
   */
  private VisitPoemSourcePopBinding(@NonNull LinearLayout root, @NonNull TextView deleteArticleBtn,
      @NonNull TextView reportArticleBtn, @NonNull TextView visitSourceBtn) {
    this.root = root;
    this.deleteArticleBtn = deleteArticleBtn;
    this.reportArticleBtn = reportArticleBtn;
    this.visitSourceBtn = visitSourceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VisitPoemSourcePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitPoemSourcePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, not the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.visit_poem_source_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitPoemSourcePopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so that after a break it holds the failing ID. For example,
    // with report_article_btn missing, the message names report_article_btn and visit_source_btn
    // is never searched.
    missingId: {
      id = R.id.delete_article_btn;
      TextView deleteArticleBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteArticleBtn == null) {
        break missingId;
      }

      id = R.id.report_article_btn;
      TextView reportArticleBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportArticleBtn == null) {
        break missingId;
      }

      id = R.id.visit_source_btn;
      TextView visitSourceBtn = ViewBindings.findChildViewById(rootView, id);
      if (visitSourceBtn == null) {
        break missingId;
      }

      return new VisitPoemSourcePopBinding((LinearLayout) rootView, deleteArticleBtn,
          reportArticleBtn, visitSourceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
