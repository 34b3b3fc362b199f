/*
 * Wraps the recommended-topic fragment layout in a typed holder for its LinearLayout root and four
 * child views. The two inflate overloads build the view tree from the layout resource and pass it
 * to bind. bind looks up each child by ID and wraps the included no-data view in its own
 * NetRefreshViewBinding. It stops with a NullPointerException that names the first ID it cannot
 * find, so callers can read the final fields without calling findViewById again.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiListView topicList;

  @NonNull
  public final NetRefreshViewBinding nodataView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind, after every view has been found and is non-null.
   */
  private FragmentRecommendTopicBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView topicList, @NonNull NetRefreshViewBinding nodataView,
      @NonNull TextView loadingText, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.topicList = topicList;
    this.nodataView = nodataView;
    this.loadingText = loadingText;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent only supplies layout params
    // and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_recommend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendTopicBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run in field order and id is set before each one, so on a break id holds the first
    // missing view's ID. For example, if the list is found but the no-data view is not, the
    // message names funny_topic_list_nodata_view.
    missingId: {
      id = R.id.bbs_funny_topic_list;
      MultiListView topicList = ViewBindings.findChildViewById(rootView, R.id.bbs_funny_topic_list);
      if (topicList == null) {
        break missingId;
      }
      id = R.id.funny_topic_list_nodata_view;
      View nodataView = ViewBindings.findChildViewById(rootView, R.id.funny_topic_list_nodata_view);
      if (nodataView == null) {
        break missingId;
      }
      // The included layout gets its own binding, so callers reach its children through nodataView
      // rather than through raw views.
      NetRefreshViewBinding binding_nodataView = NetRefreshViewBinding.bind(nodataView);
      id = R.id.funny_topic_loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, R.id.funny_topic_loading_text);
      if (loadingText == null) {
        break missingId;
      }
      id = R.id.funny_topic_view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, R.id.funny_topic_view_flipper);
      if (viewFlipper == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRecommendTopicBinding((LinearLayout) rootView, topicList,
          binding_nodataView, loadingText, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
