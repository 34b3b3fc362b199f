/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps typed references to its back and
 * search icons, a search input with its clear icon, a content frame and a divider. Both inflate
 * overloads inflate the layout and then call bind, and bind can also be called on a view inflated
 * elsewhere. bind looks up each required child once and fails at once if any is absent. All fields
 * are final and set only in the private constructor, so a binding never changes after bind
 * returns.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPoemRhymeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EditText editSearchInput;

  @NonNull
  public final ImageView editSearchInputClearBtn;

  @NonNull
  public final View titleOnlyBarDivider;

  /**
   * Private, so every instance comes from bind, and only after all six children have been found
   * non-null.
   */
  private ActivityPoemRhymeDetailBinding(@NonNull LinearLayout root, @NonNull ImageView btnBack,
      @NonNull ImageView btnSearch, @NonNull FrameLayout contentLayout,
      @NonNull EditText editSearchInput, @NonNull ImageView editSearchInputClearBtn,
      @NonNull View titleOnlyBarDivider) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.contentLayout = contentLayout;
    this.editSearchInput = editSearchInput;
    this.editSearchInputClearBtn = editSearchInputClearBtn;
    this.titleOnlyBarDivider = titleOnlyBarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPoemRhymeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemRhymeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false, so the returned view is the layout's own root
    // rather than the parent. A given parent only supplies the root's layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_poem_rhyme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemRhymeDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it equal to the view being checked. A break
      // therefore leaves the id of the first absent view in this order, even when several are
      // missing.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_search_input;
      EditText editSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (editSearchInput == null) {
        break missingId;
      }

      id = R.id.edit_search_input_clear_btn;
      ImageView editSearchInputClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (editSearchInputClearBtn == null) {
        break missingId;
      }

      id = R.id.title_only_bar_divider;
      View titleOnlyBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleOnlyBarDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type fails here
      // with ClassCastException.
      return new ActivityPoemRhymeDetailBinding((LinearLayout) rootView, btnBack, btnSearch,
          contentLayout, editSearchInput, editSearchInputClearBtn, titleOnlyBarDivider);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // of the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
