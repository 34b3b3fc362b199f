/*
 * Binds the bbs_topic_banner layout, a RelativeLayout root holding one ViewPager, to a final
 * field. inflate delegates to bind, which looks up banner_viewpager and either wraps it with the
 * root or throws naming that id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;

public final class BbsTopicBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Returned without an adapter; the caller must set one before the pager shows pages.
   */
  @NonNull
  public final ViewPager bannerViewpager;

  private BbsTopicBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager bannerViewpager) {
    this.rootView = rootView;
    this.bannerViewpager = bannerViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsTopicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsTopicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null here; only attachToParent set to true needs one, for the addView call.
    View root = inflater.inflate(R.layout.bbs_topic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsTopicBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.banner_viewpager;
      ViewPager bannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewpager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so this binding only fits a layout whose top view is a
      // RelativeLayout.
      return new BbsTopicBannerBinding((RelativeLayout) rootView, bannerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
