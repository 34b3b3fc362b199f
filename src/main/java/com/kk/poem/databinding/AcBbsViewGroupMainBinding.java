/*
 * Binds the ac_bbs_view_group_main layout: back, create-topic and more buttons, a MultiListView
 * and a title TextView, all under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind checks the five ids in the same order as the fields and constructs the binding only
 * if each one resolves. Otherwise it throws a NullPointerException that names the first missing
 * id.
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

public final class AcBbsViewGroupMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final ImageButton viewGroupCreateTopicBtn;

  @NonNull
  public final MultiListView viewGroupList;

  @NonNull
  public final ImageButton viewGroupMoreBtn;

  @NonNull
  public final TextView viewGroupTitle;

  /**
   * Parameter order matches field order. Three parameters are ImageButtons, so a swap in bind's
   * call would compile yet connect the wrong buttons.
   */
  private AcBbsViewGroupMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageBack, @NonNull ImageButton viewGroupCreateTopicBtn,
      @NonNull MultiListView viewGroupList, @NonNull ImageButton viewGroupMoreBtn,
      @NonNull TextView viewGroupTitle) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.viewGroupCreateTopicBtn = viewGroupCreateTopicBtn;
    this.viewGroupList = viewGroupList;
    this.viewGroupMoreBtn = viewGroupMoreBtn;
    this.viewGroupTitle = viewGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBbsViewGroupMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but not attached by the inflater. It is added through
   * addView only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static AcBbsViewGroupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_view_group_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBbsViewGroupMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if image_back and view_group_create_topic_btn are found but view_group_list is
    // not, id holds R.id.view_group_list at the break, and the more button and title are skipped.
    missingId: {
      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.view_group_create_topic_btn;
      ImageButton viewGroupCreateTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupCreateTopicBtn == null) {
        break missingId;
      }

      id = R.id.view_group_list;
      MultiListView viewGroupList = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupList == null) {
        break missingId;
      }

      id = R.id.view_group_more_btn;
      ImageButton viewGroupMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupMoreBtn == null) {
        break missingId;
      }

      id = R.id.view_group_title;
      TextView viewGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new AcBbsViewGroupMainBinding((LinearLayout) rootView, imageBack,
          viewGroupCreateTopicBtn, viewGroupList, viewGroupMoreBtn, viewGroupTitle);
    }
    // Reached only through a break. Converts the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
