/*
 * Binds the fragment_poem_record_list layout to two typed views under a LinearLayout root: a
 * TextView at emptyView and the app's MultiListView at poem_record_list. inflate creates the tree
 * and passes it to bind, which checks both ids in order and either builds the binding or throws a
 * NullPointerException naming the missing id.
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

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentPoemRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MultiListView poemRecordList;

  /**
   * Private so that only bind, having checked both views for null, can create an instance.
   */
  private FragmentPoemRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyView, @NonNull MultiListView poemRecordList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.poemRecordList = poemRecordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; it is added to parent only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_poem_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemRecordListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // emptyView is checked first, so if both views are absent the error names emptyView; the
    // poem_record_list lookup also fails with ClassCastException if that view is not a
    // MultiListView.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.poem_record_list;
      MultiListView poemRecordList = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentPoemRecordListBinding((LinearLayout) rootView, emptyView, poemRecordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
