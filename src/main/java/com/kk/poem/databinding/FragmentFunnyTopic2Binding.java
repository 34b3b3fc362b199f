/*
 * Inflates or binds a layout whose LinearLayout root must contain one MultiListView with the id
 * bbs_funny_topic_list. Both inflate overloads delegate to bind. bind throws a
 * NullPointerException naming that id when the list is absent, so a returned binding always has
 * the list set.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentFunnyTopic2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiListView bbsFunnyTopicList;

  private FragmentFunnyTopic2Binding(@NonNull LinearLayout rootView,
      @NonNull MultiListView bbsFunnyTopicList) {
    this.rootView = rootView;
    this.bbsFunnyTopicList = bbsFunnyTopicList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunnyTopic2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunnyTopic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the result. The parent only contributes layout params, and
    // attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_funny_topic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunnyTopic2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bbs_funny_topic_list;
      // Searches beneath the root, never the root itself. A view of another class under this id
      // fails with ClassCastException.
      MultiListView bbsFunnyTopicList = ViewBindings.findChildViewById(rootView, id);
      if (bbsFunnyTopicList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFunnyTopic2Binding((LinearLayout) rootView, bbsFunnyTopicList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
