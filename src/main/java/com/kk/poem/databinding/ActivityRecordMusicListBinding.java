/*
 * Binds a layout with a LinearLayout root holding a back ImageButton, a TabLayout and a ViewPager.
 * bind finds the three children in that order and throws a NullPointerException naming the first
 * one not found. The inflate overloads inflate the layout and pass its root to bind. The binding
 * only holds the views; linking the tabs to the pager and giving the pager an adapter are left to
 * the caller.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.poem.R;

public final class ActivityRecordMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TabLayout musicTabLayout;

  @NonNull
  public final ViewPager musicViewPager;

  /**
   * Private, so instances exist only after bind has found all three children non-null.
   */
  private ActivityRecordMusicListBinding(@NonNull LinearLayout root, @NonNull ImageButton btnBack,
      @NonNull TabLayout musicTabLayout, @NonNull ViewPager musicViewPager) {
    this.root = root;
    this.btnBack = btnBack;
    this.musicTabLayout = musicTabLayout;
    this.musicViewPager = musicViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRecordMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params. Attaching is done afterwards with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordMusicListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the child that was not
      // found.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.music_tab_layout;
      TabLayout musicTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicTabLayout == null) {
        break missingId;
      }

      id = R.id.music_viewpager;
      ViewPager musicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (musicViewPager == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
      return new ActivityRecordMusicListBinding((LinearLayout) rootView, btnBack, musicTabLayout,
          musicViewPager);
    }
    // getResourceName turns the failing int id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
