/*
 * Binds ac_plaza_news: a LinearLayout root with two TextViewBottomLine views, each paired with an
 * ImageView, and a ViewPager. inflate builds the layout and delegates to bind. bind finds all five
 * children by id and constructs the binding, or stops with a NullPointerException naming the first
 * missing id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;
import com.kk.poem.view.TextViewBottomLine;

public final class AcPlazaNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextViewBottomLine is a project view class. bind casts the view under bbs_plaza_friend_news to
   * it.
   */
  @NonNull
  public final TextViewBottomLine bbsPlazaFriendNews;

  @NonNull
  public final ImageView bbsPlazaFriendNewsTips;

  /**
   * androidx ViewPager found under bbs_plaza_news_viewpager. Its adapter is set elsewhere, not by
   * this binding.
   */
  @NonNull
  public final ViewPager bbsPlazaNewsViewpager;

  @NonNull
  public final TextViewBottomLine bbsPlazaTopicNews;

  @NonNull
  public final ImageView bbsPlazaTopicNewsTips;

  private AcPlazaNewsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewBottomLine bbsPlazaFriendNews, @NonNull ImageView bbsPlazaFriendNewsTips,
      @NonNull ViewPager bbsPlazaNewsViewpager, @NonNull TextViewBottomLine bbsPlazaTopicNews,
      @NonNull ImageView bbsPlazaTopicNewsTips) {
    this.rootView = rootView;
    this.bbsPlazaFriendNews = bbsPlazaFriendNews;
    this.bbsPlazaFriendNewsTips = bbsPlazaFriendNewsTips;
    this.bbsPlazaNewsViewpager = bbsPlazaNewsViewpager;
    this.bbsPlazaTopicNews = bbsPlazaTopicNews;
    this.bbsPlazaTopicNewsTips = bbsPlazaTopicNewsTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPlazaNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPlazaNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Adding to it happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_plaza_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPlazaNewsBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Checks run in alphabetical order of id name. If both bbs_plaza_friend_news and
      // bbs_plaza_topic_news_tips are absent, the former is reported.
      id = R.id.bbs_plaza_friend_news;
      TextViewBottomLine bbsPlazaFriendNews = ViewBindings.findChildViewById(rootView, id);
      if (bbsPlazaFriendNews == null) {
        break missingId;
      }

      id = R.id.bbs_plaza_friend_news_tips;
      ImageView bbsPlazaFriendNewsTips = ViewBindings.findChildViewById(rootView, id);
      if (bbsPlazaFriendNewsTips == null) {
        break missingId;
      }

      id = R.id.bbs_plaza_news_viewpager;
      ViewPager bbsPlazaNewsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bbsPlazaNewsViewpager == null) {
        break missingId;
      }

      id = R.id.bbs_plaza_topic_news;
      TextViewBottomLine bbsPlazaTopicNews = ViewBindings.findChildViewById(rootView, id);
      if (bbsPlazaTopicNews == null) {
        break missingId;
      }

      id = R.id.bbs_plaza_topic_news_tips;
      ImageView bbsPlazaTopicNewsTips = ViewBindings.findChildViewById(rootView, id);
      if (bbsPlazaTopicNewsTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed. A root of another
      // type throws ClassCastException.
      return new AcPlazaNewsBinding((LinearLayout) rootView, bbsPlazaFriendNews,
          bbsPlazaFriendNewsTips, bbsPlazaNewsViewpager, bbsPlazaTopicNews, bbsPlazaTopicNewsTips);
    }
    // id still holds the failed lookup. getResourceName renders it as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
