/*
 * Wraps the bbs_report_article_pop layout, whose LinearLayout root holds two TextViews and an
 * ImageView, in an object with one final field per view. Both inflate overloads end in bind, which
 * checks the three ids in order and builds the binding only when all are found.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class BbsReportArticlePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backToTopicBtn;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final ImageView separateLine;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field non-null.
   */
  private BbsReportArticlePopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backToTopicBtn, @NonNull TextView reportBtn,
      @NonNull ImageView separateLine) {
    this.rootView = rootView;
    this.backToTopicBtn = backToTopicBtn;
    this.reportBtn = reportBtn;
    this.separateLine = separateLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsReportArticlePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsReportArticlePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When attachToParent is true the root is added by
    // addView, so parent must not be null then.
    View root = inflater.inflate(R.layout.bbs_report_article_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsReportArticlePopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.back_to_topic_btn;
      TextView backToTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToTopicBtn == null) {
        break missingId;
      }

      id = R.id.report_btn;
      TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      // separate_line must be an ImageView; a plain View with that id would pass the lookup but
      // fail the typed assignment.
      id = R.id.separate_line;
      ImageView separateLine = ViewBindings.findChildViewById(rootView, id);
      if (separateLine == null) {
        break missingId;
      }

      return new BbsReportArticlePopBinding((LinearLayout) rootView, backToTopicBtn, reportBtn,
          separateLine);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example naming report_btn when that view is absent but back_to_topic_btn exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
