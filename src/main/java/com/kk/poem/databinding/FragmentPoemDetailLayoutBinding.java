/*
 * Binds fragment_poem_detail_layout, whose root is itself a MyScrollView, to a SingleClickTextView
 * (poem_author_tv) and two ClickerTextViews (poem_content_tv, poem_name_tv). bind exposes the root
 * twice, as the private root and as the public scrollView field. It then looks up the three text
 * views in turn and throws naming the first one absent. The inflate methods only produce the tree
 * and call bind.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.ClickerTextView;
import com.kk.poem.view.MyScrollView;
import com.kk.poem.view.SingleClickTextView;

public final class FragmentPoemDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final MyScrollView rootView;

  /**
   * Same object as the root: it is the root view itself, not a child found by ID.
   */
  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final SingleClickTextView poemAuthorTv;

  @NonNull
  public final ClickerTextView poemContentTv;

  @NonNull
  public final ClickerTextView poemNameTv;

  private FragmentPoemDetailLayoutBinding(@NonNull MyScrollView rootView,
      @NonNull MyScrollView scrollView, @NonNull SingleClickTextView poemAuthorTv,
      @NonNull ClickerTextView poemContentTv, @NonNull ClickerTextView poemNameTv) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.poemAuthorTv = poemAuthorTv;
    this.poemContentTv = poemContentTv;
    this.poemNameTv = poemNameTv;
  }

  @Override
  @NonNull
  public MyScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poem_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemDetailLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The root is taken directly because the child lookup searches only below the root and would
      // not return it; a root that is not a MyScrollView throws ClassCastException here, before
      // any child is checked.
      MyScrollView scrollView = (MyScrollView) rootView;
      // id is assigned before each lookup rather than after the null check, so each break already
      // carries the ID of the lookup that just failed and needs no assignment of its own.
      id = R.id.poem_author_tv;
      SingleClickTextView poemAuthorTv = ViewBindings.findChildViewById(rootView, R.id.poem_author_tv);
      if (poemAuthorTv == null) {
        break missingId;
      }
      id = R.id.poem_content_tv;
      ClickerTextView poemContentTv = ViewBindings.findChildViewById(rootView, R.id.poem_content_tv);
      if (poemContentTv == null) {
        break missingId;
      }
      id = R.id.poem_name_tv;
      ClickerTextView poemNameTv = ViewBindings.findChildViewById(rootView, R.id.poem_name_tv);
      if (poemNameTv == null) {
        break missingId;
      }
      return new FragmentPoemDetailLayoutBinding((MyScrollView) rootView, scrollView, poemAuthorTv,
          poemContentTv, poemNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
