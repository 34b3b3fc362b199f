/*
 * Builds typed references to the views of the ac_poem_article layout. inflate reads the layout and
 * can attach it to a parent, then hands the root to bind. bind looks up the eight required
 * children by id and passes them, with the LinearLayout root, to the private constructor. A
 * returned instance therefore holds every child, and getRoot gives back the root that was bound.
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

/**
 * The constructor is private, so instances come only from bind, and every field is final and set
 * once.
 */
public final class AcPoemArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout poemArticleAddBtn;

  @NonNull
  public final ImageButton poemArticleBack;

  /**
   * The view found under poem_article_list is assigned to this project type in bind, so that view
   * must be a MultiListView or a subclass, or the assignment throws a ClassCastException.
   */
  @NonNull
  public final MultiListView poemArticleList;

  @NonNull
  public final TextView poemArticleListSortText;

  @NonNull
  public final TextView poemArticleName;

  @NonNull
  public final ImageButton poemArticleSortBtn;

  @NonNull
  public final TextView poemArticleWriteText;

  private AcPoemArticleBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull LinearLayout poemArticleAddBtn, @NonNull ImageButton poemArticleBack,
      @NonNull MultiListView poemArticleList, @NonNull TextView poemArticleListSortText,
      @NonNull TextView poemArticleName, @NonNull ImageButton poemArticleSortBtn,
      @NonNull TextView poemArticleWriteText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.poemArticleAddBtn = poemArticleAddBtn;
    this.poemArticleBack = poemArticleBack;
    this.poemArticleList = poemArticleList;
    this.poemArticleListSortText = poemArticleListSortText;
    this.poemArticleName = poemArticleName;
    this.poemArticleSortBtn = poemArticleSortBtn;
    this.poemArticleWriteText = poemArticleWriteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPoemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added separately below. The
    // parent is still passed so the inflater can build layout params for the root.
    View root = inflater.inflate(R.layout.ac_poem_article, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPoemArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // at the id that was not found. For example, if poem_article_back is absent, id equals
    // R.id.poem_article_back when the block exits.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.poem_article_add_btn;
      LinearLayout poemArticleAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleAddBtn == null) {
        break missingId;
      }

      id = R.id.poem_article_back;
      ImageButton poemArticleBack = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleBack == null) {
        break missingId;
      }

      id = R.id.poem_article_list;
      MultiListView poemArticleList = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleList == null) {
        break missingId;
      }

      id = R.id.poem_article_list_sort_text;
      TextView poemArticleListSortText = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleListSortText == null) {
        break missingId;
      }

      id = R.id.poem_article_name;
      TextView poemArticleName = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleName == null) {
        break missingId;
      }

      id = R.id.poem_article_sort_btn;
      ImageButton poemArticleSortBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleSortBtn == null) {
        break missingId;
      }

      id = R.id.poem_article_write_text;
      TextView poemArticleWriteText = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleWriteText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // even if every child was found.
      return new AcPoemArticleBinding((LinearLayout) rootView, emptyView, poemArticleAddBtn,
          poemArticleBack, poemArticleList, poemArticleListSortText, poemArticleName,
          poemArticleSortBtn, poemArticleWriteText);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    // Lookups stop at the first miss, so only that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
