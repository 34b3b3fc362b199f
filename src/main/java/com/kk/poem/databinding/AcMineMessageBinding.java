/*
 * Binds a LinearLayout root to seven views: three TextViewBottomLine views, each paired with an
 * ImageView, plus a ViewPager. The inflate overloads inflate the layout, optionally add it to a
 * parent, then delegate to bind. bind looks up each id in order and builds the binding only when
 * all seven are present, otherwise it throws naming the first absent id.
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

/**
 * All seven public fields are non-null once constructed, since the private constructor is called
 * only after every lookup succeeds.
 */
public final class AcMineMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three btn fields use the project's TextViewBottomLine type, so the layout must declare
   * that class for these ids or the cast in bind fails.
   */
  @NonNull
  public final TextViewBottomLine messageCommentBtn;

  @NonNull
  public final ImageView messageCommentTips;

  @NonNull
  public final TextViewBottomLine messagePraiseBtn;

  @NonNull
  public final ImageView messagePraiseTips;

  @NonNull
  public final TextViewBottomLine messageTopicNotificationBtn;

  @NonNull
  public final ImageView messageTopicNotificationTips;

  /**
   * The only paging view bound here; adapters and page listeners are not set by this class.
   */
  @NonNull
  public final ViewPager mineMessageViewPager;

  private AcMineMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewBottomLine messageCommentBtn, @NonNull ImageView messageCommentTips,
      @NonNull TextViewBottomLine messagePraiseBtn, @NonNull ImageView messagePraiseTips,
      @NonNull TextViewBottomLine messageTopicNotificationBtn,
      @NonNull ImageView messageTopicNotificationTips, @NonNull ViewPager mineMessageViewPager) {
    this.rootView = rootView;
    this.messageCommentBtn = messageCommentBtn;
    this.messageCommentTips = messageCommentTips;
    this.messagePraiseBtn = messagePraiseBtn;
    this.messagePraiseTips = messagePraiseTips;
    this.messageTopicNotificationBtn = messageTopicNotificationBtn;
    this.messageTopicNotificationTips = messageTopicNotificationTips;
    this.mineMessageViewPager = mineMessageViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns the new LinearLayout itself;
    // attaching is done by hand just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_mine_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMineMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. If message_praise_btn is absent, only the two comment lookups
    // run first, and id then holds R.id.message_praise_btn.
    missingId: {
      id = R.id.message_comment_btn;
      TextViewBottomLine messageCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageCommentBtn == null) {
        break missingId;
      }

      id = R.id.message_comment_tips;
      ImageView messageCommentTips = ViewBindings.findChildViewById(rootView, id);
      if (messageCommentTips == null) {
        break missingId;
      }

      id = R.id.message_praise_btn;
      TextViewBottomLine messagePraiseBtn = ViewBindings.findChildViewById(rootView, id);
      if (messagePraiseBtn == null) {
        break missingId;
      }

      id = R.id.message_praise_tips;
      ImageView messagePraiseTips = ViewBindings.findChildViewById(rootView, id);
      if (messagePraiseTips == null) {
        break missingId;
      }

      id = R.id.message_topic_notification_btn;
      TextViewBottomLine messageTopicNotificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageTopicNotificationBtn == null) {
        break missingId;
      }

      id = R.id.message_topic_notification_tips;
      ImageView messageTopicNotificationTips = ViewBindings.findChildViewById(rootView, id);
      if (messageTopicNotificationTips == null) {
        break missingId;
      }

      id = R.id.mine_message_viewPager;
      ViewPager mineMessageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mineMessageViewPager == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is any other
      // class.
      return new AcMineMessageBinding((LinearLayout) rootView, messageCommentBtn,
          messageCommentTips, messagePraiseBtn, messagePraiseTips, messageTopicNotificationBtn,
          messageTopicNotificationTips, mineMessageViewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
