/*
 * Binds the R.layout.ac_article_praise_list tree and exposes its four required children, a
 * MultiListView, two TextViews and an ImageButton. inflate leads into bind, which looks each child
 * up by id and throws on the first one absent, so a returned binding always has every field set.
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

public final class AcArticlePraiseListBinding implements ViewBinding {
  /**
   * The LinearLayout that bind searched under and that getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bbsArticlePraiseCountText;

  @NonNull
  public final MultiListView bbsArticlePraiseList;

  @NonNull
  public final TextView bbsArticlePraiseListTitle;

  @NonNull
  public final ImageButton imageBack;

  private AcArticlePraiseListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bbsArticlePraiseCountText, @NonNull MultiListView bbsArticlePraiseList,
      @NonNull TextView bbsArticlePraiseListTitle, @NonNull ImageButton imageBack) {
    this.rootView = rootView;
    this.bbsArticlePraiseCountText = bbsArticlePraiseCountText;
    this.bbsArticlePraiseList = bbsArticlePraiseList;
    this.bbsArticlePraiseListTitle = bbsArticlePraiseListTitle;
    this.imageBack = imageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcArticlePraiseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcArticlePraiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ac_article_praise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcArticlePraiseListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order and stop at the first null; with both the count text and
    // image_back absent, bbs_article_praise_count_text is reported.
    missingId: {
      id = R.id.bbs_article_praise_count_text;
      TextView bbsArticlePraiseCountText = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticlePraiseCountText == null) {
        break missingId;
      }

      id = R.id.bbs_article_praise_list;
      MultiListView bbsArticlePraiseList = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticlePraiseList == null) {
        break missingId;
      }

      id = R.id.bbs_article_praise_list_title;
      TextView bbsArticlePraiseListTitle = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticlePraiseListTitle == null) {
        break missingId;
      }

      // image_back is also bound by other layouts, but this lookup sees only views below this
      // rootView.
      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded; the root must be a LinearLayout for the cast.
      return new AcArticlePraiseListBinding((LinearLayout) rootView, bbsArticlePraiseCountText,
          bbsArticlePraiseList, bbsArticlePraiseListTitle, imageBack);
    }
    // The failed id is converted to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
