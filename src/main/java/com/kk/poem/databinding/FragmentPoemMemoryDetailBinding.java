/*
 * Binds the fragment_poem_memory_detail layout to typed final fields, so callers reach its views
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind, or
 * a caller with an already inflated tree calls bind directly. bind finds all nine child views and
 * only then builds the instance through the private constructor. The layout's root must be a
 * LinearLayout, because bind casts it, and getRoot returns that same object.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class FragmentPoemMemoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView loadingView;

  @NonNull
  public final LinearLayout poemContentLayout;

  @NonNull
  public final FrameLayout poemContentLayoutParent;

  @NonNull
  public final TextView poemName;

  @NonNull
  public final RecyclerView poemRecyclerview;

  @NonNull
  public final ScrollView poemScrollview;

  @NonNull
  public final TextView poemZuozhe;

  @NonNull
  public final TextView textRightWord;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPoemMemoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull TextView loadingView,
      @NonNull LinearLayout poemContentLayout, @NonNull FrameLayout poemContentLayoutParent,
      @NonNull TextView poemName, @NonNull RecyclerView poemRecyclerview,
      @NonNull ScrollView poemScrollview, @NonNull TextView poemZuozhe,
      @NonNull TextView textRightWord) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.loadingView = loadingView;
    this.poemContentLayout = poemContentLayout;
    this.poemContentLayoutParent = poemContentLayoutParent;
    this.poemName = poemName;
    this.poemRecyclerview = poemRecyclerview;
    this.poemScrollview = poemScrollview;
    this.poemZuozhe = poemZuozhe;
    this.textRightWord = textRightWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemMemoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the tree is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemMemoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand afterwards, so bind gets the
    // layout's own root rather than the parent that an attaching inflate would return; parent
    // still supplies layout params. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_poem_memory_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemMemoryDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still names the view that failed. Lookups
    // run in field order and the first missing view ends the search.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.loading_view;
      TextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.poem_content_layout;
      LinearLayout poemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (poemContentLayout == null) {
        break missingId;
      }

      id = R.id.poem_content_layout_parent;
      FrameLayout poemContentLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (poemContentLayoutParent == null) {
        break missingId;
      }

      id = R.id.poem_name;
      TextView poemName = ViewBindings.findChildViewById(rootView, id);
      if (poemName == null) {
        break missingId;
      }

      id = R.id.poem_recyclerview;
      RecyclerView poemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (poemRecyclerview == null) {
        break missingId;
      }

      id = R.id.poem_scrollview;
      ScrollView poemScrollview = ViewBindings.findChildViewById(rootView, id);
      if (poemScrollview == null) {
        break missingId;
      }

      id = R.id.poem_zuozhe;
      TextView poemZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (poemZuozhe == null) {
        break missingId;
      }

      id = R.id.text_right_word;
      TextView textRightWord = ViewBindings.findChildViewById(rootView, id);
      if (textRightWord == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentPoemMemoryDetailBinding((LinearLayout) rootView, btnSubmit, loadingView,
          poemContentLayout, poemContentLayoutParent, poemName, poemRecyclerview, poemScrollview,
          poemZuozhe, textRightWord);
    }
    // getResourceName returns the full "package:id/name" form, so a missing loading_view gives a
    // message ending in ":id/loading_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
