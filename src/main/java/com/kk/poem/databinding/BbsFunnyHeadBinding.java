/*
 * Binds the bbs_funny_head layout: a root LinearLayout plus three children, a TopicBannerView and
 * two TextViews. inflate creates the hierarchy and calls bind, which finds the three children by
 * id in order and returns a binding only when all are present; otherwise it throws naming the
 * missing id.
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

public final class BbsFunnyHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TopicBannerView is a custom view class, so the id lookup in bind succeeds only if the view
   * under bbs_banner_view is of that class.
   */
  @NonNull
  public final TopicBannerView bbsBannerView;

  @NonNull
  public final TextView chineseDayText;

  @NonNull
  public final TextView todayText;

  private BbsFunnyHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TopicBannerView bbsBannerView, @NonNull TextView chineseDayText,
      @NonNull TextView todayText) {
    this.rootView = rootView;
    this.bbsBannerView = bbsBannerView;
    this.chineseDayText = chineseDayText;
    this.todayText = todayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsFunnyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsFunnyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root for bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bbs_funny_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsFunnyHeadBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // With three lookups, a miss at the second, chinese_day_text, leaves id at that value and
    // skips today_text.
    missingId: {
      id = R.id.bbs_banner_view;
      TopicBannerView bbsBannerView = ViewBindings.findChildViewById(rootView, id);
      if (bbsBannerView == null) {
        break missingId;
      }

      id = R.id.chinese_day_text;
      TextView chineseDayText = ViewBindings.findChildViewById(rootView, id);
      if (chineseDayText == null) {
        break missingId;
      }

      id = R.id.today_text;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found.
      return new BbsFunnyHeadBinding((LinearLayout) rootView, bbsBannerView, chineseDayText,
          todayText);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
