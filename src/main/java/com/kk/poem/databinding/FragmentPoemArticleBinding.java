/*
 * Wraps the inflated fragment_poem_article layout, whose root is a LinearLayout, and holds its one
 * required child, the MultiListView with ID poem_comment_list. Both inflate overloads funnel into
 * bind, which looks the child up and either builds the binding or throws when the view is absent.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentPoemArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by bind from ID poem_comment_list; never null once a binding exists, because bind
   * throws instead of constructing one without it.
   */
  @NonNull
  public final MultiListView poemCommentList;

  private FragmentPoemArticleBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView poemCommentList) {
    this.rootView = rootView;
    this.poemCommentList = poemCommentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that parent only supplies layout params;
    // attaching, when asked, is done by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_poem_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemArticleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      MultiListView poemCommentList = ViewBindings.findChildViewById(rootView, R.id.poem_comment_list);
      if (poemCommentList == null) {
        id = R.id.poem_comment_list;
        break missingId;
      }
      return new FragmentPoemArticleBinding((LinearLayout) rootView, poemCommentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
