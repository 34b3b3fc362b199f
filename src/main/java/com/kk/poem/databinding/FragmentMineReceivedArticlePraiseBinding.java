/*
 * Binds the fragment_mine_received_article_praise layout to a LinearLayout root. The root holds
 * bbs and shici tab sets, each bound as a TextView, an ImageView and a FrameLayout, plus a
 * ViewPager. inflate loads the layout and passes the root to bind, which finds the seven children
 * in order and throws on the first missing one. The ids and types match the comment binding
 * exactly, so any layout change that renames a shared id must suit both.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;

public final class FragmentMineReceivedArticlePraiseBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bbsTabBtn;

  @NonNull
  public final ImageView bbsTabImgTips;

  @NonNull
  public final FrameLayout bbsTabLayout;

  /**
   * Bound from R.id.content_viewpager.
   */
  @NonNull
  public final ViewPager contentViewPager;

  @NonNull
  public final TextView shiciTabBtn;

  @NonNull
  public final ImageView shiciTabImgTips;

  @NonNull
  public final FrameLayout shiciTabLayout;

  /**
   * Private, so instances are built only by bind once every lookup has succeeded.
   */
  private FragmentMineReceivedArticlePraiseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bbsTabBtn, @NonNull ImageView bbsTabImgTips,
      @NonNull FrameLayout bbsTabLayout, @NonNull ViewPager contentViewPager,
      @NonNull TextView shiciTabBtn, @NonNull ImageView shiciTabImgTips,
      @NonNull FrameLayout shiciTabLayout) {
    this.rootView = rootView;
    this.bbsTabBtn = bbsTabBtn;
    this.bbsTabImgTips = bbsTabImgTips;
    this.bbsTabLayout = bbsTabLayout;
    this.contentViewPager = contentViewPager;
    this.shiciTabBtn = shiciTabBtn;
    this.shiciTabImgTips = shiciTabImgTips;
    this.shiciTabLayout = shiciTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineReceivedArticlePraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineReceivedArticlePraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, while parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_mine_received_article_praise, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineReceivedArticlePraiseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks to the throw after this block, leaving id at the id that failed. If
    // both tab image tips are missing, only bbs_tab_img_tips is reported, because it is looked up
    // first.
    missingId: {
      id = R.id.bbs_tab_btn;
      TextView bbsTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (bbsTabBtn == null) {
        break missingId;
      }

      id = R.id.bbs_tab_img_tips;
      ImageView bbsTabImgTips = ViewBindings.findChildViewById(rootView, id);
      if (bbsTabImgTips == null) {
        break missingId;
      }

      id = R.id.bbs_tab_layout;
      FrameLayout bbsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbsTabLayout == null) {
        break missingId;
      }

      id = R.id.content_viewpager;
      // The assignment casts the generic result, so a view of another class under this id throws
      // ClassCastException rather than being reported as missing.
      ViewPager contentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.shici_tab_btn;
      TextView shiciTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (shiciTabBtn == null) {
        break missingId;
      }

      id = R.id.shici_tab_img_tips;
      ImageView shiciTabImgTips = ViewBindings.findChildViewById(rootView, id);
      if (shiciTabImgTips == null) {
        break missingId;
      }

      id = R.id.shici_tab_layout;
      FrameLayout shiciTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shiciTabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMineReceivedArticlePraiseBinding((LinearLayout) rootView, bbsTabBtn,
          bbsTabImgTips, bbsTabLayout, contentViewPager, shiciTabBtn, shiciTabImgTips,
          shiciTabLayout);
    }
    // getResourceName turns the failed integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
