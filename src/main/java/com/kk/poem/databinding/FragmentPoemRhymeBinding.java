/*
 * Binds the fragment_poem_rhyme layout to four typed views under a LinearLayout root: a
 * LinearLayout at btn_search, a TextView, a Material TabLayout and a ViewPager. inflate builds the
 * tree and delegates to bind, which finds each view by id in a fixed order. bind builds the
 * binding only when all four are present, and otherwise throws a NullPointerException naming the
 * first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.kk.poem.R;

public final class FragmentPoemRhymeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The search entry is a LinearLayout container, so the layout must declare that type at
   * btn_search.
   */
  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final TextView poemMainText;

  @NonNull
  public final TabLayout rhymeTabLayout;

  @NonNull
  public final ViewPager rhymeViewpager;

  /**
   * Private; bind is the only caller and passes it views it has already checked for null.
   */
  private FragmentPoemRhymeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSearch, @NonNull TextView poemMainText,
      @NonNull TabLayout rhymeTabLayout, @NonNull ViewPager rhymeViewpager) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.poemMainText = poemMainText;
    this.rhymeTabLayout = rhymeTabLayout;
    this.rhymeViewpager = rhymeViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemRhymeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the tree is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemRhymeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding by hand, means bind always sees the layout root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_poem_rhyme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemRhymeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // Each id is recorded before its lookup so the error after the block can name the view that
    // was not found.
    missingId: {
      id = R.id.btn_search;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // poem_main_text is also looked up by FragmentPoemPkGameBinding; each bind searches only the
      // tree it was given, so the shared id does not mix the two layouts.
      id = R.id.poem_main_text;
      TextView poemMainText = ViewBindings.findChildViewById(rootView, id);
      if (poemMainText == null) {
        break missingId;
      }

      id = R.id.rhyme_tab_layout;
      TabLayout rhymeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rhymeTabLayout == null) {
        break missingId;
      }

      id = R.id.rhyme_viewpager;
      ViewPager rhymeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rhymeViewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPoemRhymeBinding((LinearLayout) rootView, btnSearch, poemMainText,
          rhymeTabLayout, rhymeViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
