/*
 * Binds the funny-topic screen: a LinearLayout root with a topic MultiListView, fold and unfold
 * tag buttons, empty and loading texts, a ViewFlipper, a tag FlowLayout and an included no-data
 * view. bind looks up eight ids in a fixed order and throws on the first one missing. The included
 * view is not kept as a View; it is wrapped at once in a NetRefreshViewBinding, and that nested
 * binding is what this class exposes. The inflate overloads build the tree and hand it to bind.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.FlowLayout;
import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentFunnyTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiListView bbsFunnyTopicList;

  @NonNull
  public final ImageView btnTagsFold;

  @NonNull
  public final ImageView btnTagsUnfold;

  @NonNull
  public final TextView funnyTopicEmptyText;

  /**
   * A nested binding over the included no-data view rather than the view itself. Its views are
   * reached through this object, and there is no separate field for the included root.
   */
  @NonNull
  public final NetRefreshViewBinding funnyTopicListNodataView;

  @NonNull
  public final TextView funnyTopicLoadingText;

  @NonNull
  public final ViewFlipper funnyTopicViewFlipper;

  @NonNull
  public final FlowLayout tagsFlowlayout;

  /**
   * Only bind calls this, after all eight lookups succeeded and the nested binding was built.
   */
  private FragmentFunnyTopicBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView bbsFunnyTopicList, @NonNull ImageView btnTagsFold,
      @NonNull ImageView btnTagsUnfold, @NonNull TextView funnyTopicEmptyText,
      @NonNull NetRefreshViewBinding funnyTopicListNodataView,
      @NonNull TextView funnyTopicLoadingText, @NonNull ViewFlipper funnyTopicViewFlipper,
      @NonNull FlowLayout tagsFlowlayout) {
    this.rootView = rootView;
    this.bbsFunnyTopicList = bbsFunnyTopicList;
    this.btnTagsFold = btnTagsFold;
    this.btnTagsUnfold = btnTagsUnfold;
    this.funnyTopicEmptyText = funnyTopicEmptyText;
    this.funnyTopicListNodataView = funnyTopicListNodataView;
    this.funnyTopicLoadingText = funnyTopicLoadingText;
    this.funnyTopicViewFlipper = funnyTopicViewFlipper;
    this.tagsFlowlayout = tagsFlowlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunnyTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is unattached and gets no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunnyTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflated root, not the parent, comes back. The parent only
    // supplies layout params, and when attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_funny_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunnyTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookup order is list, fold button, unfold button, empty text, no-data view, loading
      // text, flipper, flow layout. Only the first missing id in that order is reported.
      id = R.id.bbs_funny_topic_list;
      MultiListView bbsFunnyTopicList = ViewBindings.findChildViewById(rootView, id);
      if (bbsFunnyTopicList == null) {
        break missingId;
      }

      id = R.id.btn_tags_fold;
      ImageView btnTagsFold = ViewBindings.findChildViewById(rootView, id);
      if (btnTagsFold == null) {
        break missingId;
      }

      id = R.id.btn_tags_unfold;
      ImageView btnTagsUnfold = ViewBindings.findChildViewById(rootView, id);
      if (btnTagsUnfold == null) {
        break missingId;
      }

      id = R.id.funny_topic_empty_text;
      TextView funnyTopicEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (funnyTopicEmptyText == null) {
        break missingId;
      }

      id = R.id.funny_topic_list_nodata_view;
      // Found as a plain View because only the nested binding needs it, and
      // NetRefreshViewBinding.bind takes a View.
      View funnyTopicListNodataView = ViewBindings.findChildViewById(rootView, id);
      if (funnyTopicListNodataView == null) {
        break missingId;
      }
      // Built immediately, before the last three lookups. Anything NetRefreshViewBinding.bind
      // throws therefore surfaces ahead of the checks for the loading text, the flipper and the
      // flow layout.
      NetRefreshViewBinding binding_funnyTopicListNodataView = NetRefreshViewBinding.bind(funnyTopicListNodataView);

      id = R.id.funny_topic_loading_text;
      TextView funnyTopicLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (funnyTopicLoadingText == null) {
        break missingId;
      }

      id = R.id.funny_topic_view_flipper;
      ViewFlipper funnyTopicViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (funnyTopicViewFlipper == null) {
        break missingId;
      }

      id = R.id.tags_flowlayout;
      FlowLayout tagsFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowlayout == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is passed here. The root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new FragmentFunnyTopicBinding((LinearLayout) rootView, bbsFunnyTopicList, btnTagsFold,
          btnTagsUnfold, funnyTopicEmptyText, binding_funnyTopicListNodataView,
          funnyTopicLoadingText, funnyTopicViewFlipper, tagsFlowlayout);
    }
    // id still holds whichever lookup failed. For example, a missing flipper leaves
    // R.id.funny_topic_view_flipper, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
