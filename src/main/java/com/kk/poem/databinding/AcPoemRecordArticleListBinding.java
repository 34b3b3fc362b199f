/*
 * Wraps the ac_poem_record_article_list layout and exposes five children: empty and loading texts,
 * a back ImageButton, a custom MultiListView and a title text. inflate builds the root from the
 * layout and hands it to bind. bind resolves the children one by one and throws a
 * NullPointerException naming the first missing ID. A returned binding therefore never holds a
 * null view, and getRoot gives back the LinearLayout that contains all five.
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
import com.kk.poem.view.MultiListView;

public final class AcPoemRecordArticleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  /**
   * Bound from R.id.image_back, so the field name differs from the layout ID.
   */
  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView loadingView;

  /**
   * Custom list from com.kk.poem.view; bind checks only that a view with this ID exists, and if it
   * is another class the assignment throws ClassCastException.
   */
  @NonNull
  public final MultiListView poemRecordArticleList;

  @NonNull
  public final TextView poemRecordListTitle;

  private AcPoemRecordArticleListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyView, @NonNull ImageButton back, @NonNull TextView loadingView,
      @NonNull MultiListView poemRecordArticleList, @NonNull TextView poemRecordListTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.back = back;
    this.loadingView = loadingView;
    this.poemRecordArticleList = poemRecordArticleList;
    this.poemRecordListTitle = poemRecordListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPoemRecordArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoemRecordArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so the parent still sets layout params
    // and bind always runs on the new root; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.ac_poem_record_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPoemRecordArticleListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in this fixed order: emptyView, image_back, loadingView, the list, then the
    // title. When several views are absent, only the first one in that order is reported.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.loadingView;
      TextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.poem_record_article_list;
      MultiListView poemRecordArticleList = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordArticleList == null) {
        break missingId;
      }

      id = R.id.poem_record_list_title;
      TextView poemRecordListTitle = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordListTitle == null) {
        break missingId;
      }

      // All five views were found; the arguments follow the constructor's parameter order, and the
      // root is cast to LinearLayout.
      return new AcPoemRecordArticleListBinding((LinearLayout) rootView, emptyView, back,
          loadingView, poemRecordArticleList, poemRecordListTitle);
    }
    // getResourceName turns the numeric ID left in id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
