/*
 * Builds typed references to the views of the ac_poem_article_detail layout. inflate reads the
 * layout, optionally attaches it to a parent, and calls bind. bind finds the six required children
 * by id and stores them with the LinearLayout root through the private constructor. A missing
 * child ends bind with a NullPointerException that names its id.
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
 * Instances come only from bind, so every public field refers to a view that was present when
 * binding succeeded.
 */
public final class AcPoemArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final LinearLayout poemArticleCommentAddBtn;

  @NonNull
  public final TextView poemArticleCommentWriteText;

  /**
   * bind assigns the found view to this type, so the layout's poem_article_detail_list must be a
   * MultiListView.
   */
  @NonNull
  public final MultiListView poemArticleDetailList;

  @NonNull
  public final ImageButton poemArticleDetailMoreBtn;

  @NonNull
  public final TextView poemArticleDetailName;

  private AcPoemArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageBack, @NonNull LinearLayout poemArticleCommentAddBtn,
      @NonNull TextView poemArticleCommentWriteText, @NonNull MultiListView poemArticleDetailList,
      @NonNull ImageButton poemArticleDetailMoreBtn, @NonNull TextView poemArticleDetailName) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.poemArticleCommentAddBtn = poemArticleCommentAddBtn;
    this.poemArticleCommentWriteText = poemArticleCommentWriteText;
    this.poemArticleDetailList = poemArticleDetailList;
    this.poemArticleDetailMoreBtn = poemArticleDetailMoreBtn;
    this.poemArticleDetailName = poemArticleDetailName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPoemArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, leaving the caller to place getRoot into
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoemArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so bind always
    // receives the layout's own root view.
    View root = inflater.inflate(R.layout.ac_poem_article_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPoemArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id that failed. If
    // image_back is found but poem_article_comment_add_btn is not, the message reports
    // poem_article_comment_add_btn and the later lookups never run.
    missingId: {
      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.poem_article_comment_add_btn;
      LinearLayout poemArticleCommentAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleCommentAddBtn == null) {
        break missingId;
      }

      id = R.id.poem_article_comment_write_text;
      TextView poemArticleCommentWriteText = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleCommentWriteText == null) {
        break missingId;
      }

      id = R.id.poem_article_detail_list;
      MultiListView poemArticleDetailList = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleDetailList == null) {
        break missingId;
      }

      id = R.id.poem_article_detail_more_btn;
      ImageButton poemArticleDetailMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleDetailMoreBtn == null) {
        break missingId;
      }

      id = R.id.poem_article_detail_name;
      TextView poemArticleDetailName = ViewBindings.findChildViewById(rootView, id);
      if (poemArticleDetailName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new AcPoemArticleDetailBinding((LinearLayout) rootView, imageBack,
          poemArticleCommentAddBtn, poemArticleCommentWriteText, poemArticleDetailList,
          poemArticleDetailMoreBtn, poemArticleDetailName);
    }
    // getResourceName turns the failing id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
