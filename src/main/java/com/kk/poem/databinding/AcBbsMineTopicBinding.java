/*
 * Binds the ac_bbs_mine_topic layout, whose one required child is a FrameLayout, to a typed field
 * next to its LinearLayout root. Both inflate overloads end in bind, which looks up that child and
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AcBbsMineTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout topicContentLayout;

  private AcBbsMineTopicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout topicContentLayout) {
    this.rootView = rootView;
    this.topicContentLayout = topicContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBbsMineTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root's layout params fit it; attaching happens
   * through addView. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AcBbsMineTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_mine_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBbsMineTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.topic_content_layout;
      FrameLayout topicContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicContentLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise a ClassCastException follows even though
      // the child was found.
      return new AcBbsMineTopicBinding((LinearLayout) rootView, topicContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
