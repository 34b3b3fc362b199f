/*
 * Holds references to the three child views of the poem_hot_head layout, whose root is a
 * LinearLayout; one of them is a TopicBannerView from com.kk.poem.view. Both inflate overloads
 * feed into bind, and bind is the only caller of the private constructor. As a result, every
 * instance has all three children present.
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
import com.kk.poem.view.TopicBannerView;

public final class PoemHotHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chineseDayText;

  @NonNull
  public final TopicBannerView poemBannerView;

  @NonNull
  public final TextView todayText;

  private PoemHotHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView chineseDayText,
      @NonNull TopicBannerView poemBannerView, @NonNull TextView todayText) {
    this.rootView = rootView;
    this.chineseDayText = chineseDayText;
    this.poemBannerView = poemBannerView;
    this.todayText = todayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoemHotHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemHotHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving the inflater's attach flag false lets the root take the
    // parent's layout params without the inflater adding it itself.
    View root = inflater.inflate(R.layout.poem_hot_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemHotHeadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Each step writes id before its lookup, so when a break happens id still names the view
      // that was not found. For example, with no poem_banner_view child, the message ends in a
      // name of the form package:id/poem_banner_view.
      id = R.id.chinese_day_text;
      TextView chineseDayText = ViewBindings.findChildViewById(rootView, id);
      if (chineseDayText == null) {
        break missingId;
      }

      id = R.id.poem_banner_view;
      TopicBannerView poemBannerView = ViewBindings.findChildViewById(rootView, id);
      if (poemBannerView == null) {
        break missingId;
      }

      id = R.id.today_text;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      return new PoemHotHeadBinding((LinearLayout) rootView, chineseDayText, poemBannerView,
          todayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
