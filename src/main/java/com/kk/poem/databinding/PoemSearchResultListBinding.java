/*
 * Holds the views of the search-result list layout: a count label, a button-like text view, a row
 * of four TextViewBottomLine tabs inside a LinearLayout, and a ViewPager. Inflating goes through
 * inflate, which hands the new tree to bind. bind resolves all eight children in declaration order
 * and builds the object only when every one is present; otherwise it throws with the resource name
 * of the first missing id. Because of that, every public field of a returned instance is non-null
 * and points into the same view tree as getRoot().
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
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;
import com.kk.poem.view.TextViewBottomLine;

public final class PoemSearchResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView btnAddPoemMemoryPlan;

  @NonNull
  public final TextView poemSearchResultCount;

  /**
   * A child container looked up by id, separate from the root, even though it has the same
   * LinearLayout type.
   */
  @NonNull
  public final LinearLayout poemSearchResultTabLayout;

  @NonNull
  public final ViewPager poemSearchResultViewPager;

  @NonNull
  public final TextViewBottomLine searchAllBtn;

  @NonNull
  public final TextViewBottomLine searchAuthorBtn;

  @NonNull
  public final TextViewBottomLine searchContentBtn;

  @NonNull
  public final TextViewBottomLine searchTitleBtn;

  private PoemSearchResultListBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView btnAddPoemMemoryPlan, @NonNull TextView poemSearchResultCount,
      @NonNull LinearLayout poemSearchResultTabLayout,
      @NonNull ViewPager poemSearchResultViewPager, @NonNull TextViewBottomLine searchAllBtn,
      @NonNull TextViewBottomLine searchAuthorBtn, @NonNull TextViewBottomLine searchContentBtn,
      @NonNull TextViewBottomLine searchTitleBtn) {
    this.rootLayout = rootLayout;
    this.btnAddPoemMemoryPlan = btnAddPoemMemoryPlan;
    this.poemSearchResultCount = poemSearchResultCount;
    this.poemSearchResultTabLayout = poemSearchResultTabLayout;
    this.poemSearchResultViewPager = poemSearchResultViewPager;
    this.searchAllBtn = searchAllBtn;
    this.searchAuthorBtn = searchAuthorBtn;
    this.searchContentBtn = searchContentBtn;
    this.searchTitleBtn = searchTitleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PoemSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching; the result is detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater size the root for that
    // parent without adding it. The optional addView below then attaches it, and this requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.poem_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemSearchResultListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Eight lookups run in the same order as the fields; the first null leaves the block with id
    // still set to that view's id. For example, if the first seven views exist and
    // search_title_btn does not, the message ends with the resource name for search_title_btn.
    missingId: {
      id = R.id.btn_add_poem_memory_plan;
      TextView btnAddPoemMemoryPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPoemMemoryPlan == null) {
        break missingId;
      }

      id = R.id.poem_search_result_count;
      TextView poemSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (poemSearchResultCount == null) {
        break missingId;
      }

      id = R.id.poem_search_result_tab_layout;
      LinearLayout poemSearchResultTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (poemSearchResultTabLayout == null) {
        break missingId;
      }

      id = R.id.poem_search_result_viewpager;
      ViewPager poemSearchResultViewPager = ViewBindings.findChildViewById(rootView, id);
      if (poemSearchResultViewPager == null) {
        break missingId;
      }

      id = R.id.search_all_btn;
      TextViewBottomLine searchAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAllBtn == null) {
        break missingId;
      }

      id = R.id.search_author_btn;
      TextViewBottomLine searchAuthorBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAuthorBtn == null) {
        break missingId;
      }

      id = R.id.search_content_btn;
      TextViewBottomLine searchContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchContentBtn == null) {
        break missingId;
      }

      id = R.id.search_title_btn;
      TextViewBottomLine searchTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; the earlier lookups do
      // not check the root's own type.
      return new PoemSearchResultListBinding((LinearLayout) rootView, btnAddPoemMemoryPlan,
          poemSearchResultCount, poemSearchResultTabLayout, poemSearchResultViewPager, searchAllBtn,
          searchAuthorBtn, searchContentBtn, searchTitleBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
