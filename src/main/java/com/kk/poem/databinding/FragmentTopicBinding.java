/*
 * Binds the topic fragment layout, a LinearLayout root with three TextViewBottomLine buttons and a
 * ViewPager. inflate produces the tree, and bind looks up the four children by ID in field order.
 * It creates the binding only if all four exist, and the first ID not found is reported by
 * resource name in a NullPointerException.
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
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;
import com.kk.poem.view.TextViewBottomLine;

public final class FragmentTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewBottomLine createTopicButton;

  @NonNull
  public final TextViewBottomLine focusTopicButton;

  @NonNull
  public final TextViewBottomLine publishArticleButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind creates instances. Three consecutive parameters share the
   * TextViewBottomLine type, so swapping arguments in bind would compile but wire the wrong button
   * to a field.
   */
  private FragmentTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewBottomLine createTopicButton,
      @NonNull TextViewBottomLine focusTopicButton,
      @NonNull TextViewBottomLine publishArticleButton, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.createTopicButton = createTopicButton;
    this.focusTopicButton = focusTopicButton;
    this.publishArticleButton = publishArticleButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // If create_topic_btn is found but focus_topic_btn is not, id holds focus_topic_btn at the
    // break and the later two views are never searched.
    missingId: {
      id = R.id.create_topic_btn;
      TextViewBottomLine createTopicButton = ViewBindings.findChildViewById(rootView, R.id.create_topic_btn);
      if (createTopicButton == null) {
        break missingId;
      }
      id = R.id.focus_topic_btn;
      TextViewBottomLine focusTopicButton = ViewBindings.findChildViewById(rootView, R.id.focus_topic_btn);
      if (focusTopicButton == null) {
        break missingId;
      }
      id = R.id.publish_article_btn;
      TextViewBottomLine publishArticleButton = ViewBindings.findChildViewById(rootView, R.id.publish_article_btn);
      if (publishArticleButton == null) {
        break missingId;
      }
      id = R.id.topic_viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.topic_viewPager);
      if (viewPager == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTopicBinding((LinearLayout) rootView, createTopicButton, focusTopicButton,
          publishArticleButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
