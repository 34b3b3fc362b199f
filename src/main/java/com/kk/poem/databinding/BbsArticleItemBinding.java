/*
 * Binds the bbs_article_item layout: it holds the root LinearLayout and 12 child views, built
 * through inflate or bind. inflate inflates the layout detached, attaches it to the parent if
 * asked, and hands the root to bind, which finds every child by id and either returns a binding
 * with all fields set or throws naming the first missing id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * Final and implementing ViewBinding, so it can be passed wherever a generic binding with a
 * getRoot is expected.
 */
public final class BbsArticleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bbsArticleItemCommentCount;

  @NonNull
  public final TextView bbsArticleItemContent;

  @NonNull
  public final TextView bbsArticleItemCreateTime;

  @NonNull
  public final ImageButton bbsArticleItemFocusBtn;

  @NonNull
  public final ImageView bbsArticleItemImg;

  @NonNull
  public final TextView bbsArticleItemNickname;

  @NonNull
  public final ImageView bbsArticleItemPortrait;

  @NonNull
  public final ImageView bbsArticleItemPortraitHat;

  @NonNull
  public final FrameLayout bbsArticleItemPortraitLayout;

  @NonNull
  public final TextView bbsArticleItemPraiseCount;

  @NonNull
  public final ImageView bbsArticleItemShareBtn;

  @NonNull
  public final ImageView bbsArticleItemVipStatus;

  /**
   * Reachable only from bind, which guarantees every argument is non-null; bind passes arguments
   * by position, so this order must match the call there.
   */
  private BbsArticleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bbsArticleItemCommentCount, @NonNull TextView bbsArticleItemContent,
      @NonNull TextView bbsArticleItemCreateTime, @NonNull ImageButton bbsArticleItemFocusBtn,
      @NonNull ImageView bbsArticleItemImg, @NonNull TextView bbsArticleItemNickname,
      @NonNull ImageView bbsArticleItemPortrait, @NonNull ImageView bbsArticleItemPortraitHat,
      @NonNull FrameLayout bbsArticleItemPortraitLayout,
      @NonNull TextView bbsArticleItemPraiseCount, @NonNull ImageView bbsArticleItemShareBtn,
      @NonNull ImageView bbsArticleItemVipStatus) {
    // Each reference is stored once and never reassigned, since all fields are final.
    this.rootView = rootView;
    this.bbsArticleItemCommentCount = bbsArticleItemCommentCount;
    this.bbsArticleItemContent = bbsArticleItemContent;
    this.bbsArticleItemCreateTime = bbsArticleItemCreateTime;
    this.bbsArticleItemFocusBtn = bbsArticleItemFocusBtn;
    this.bbsArticleItemImg = bbsArticleItemImg;
    this.bbsArticleItemNickname = bbsArticleItemNickname;
    this.bbsArticleItemPortrait = bbsArticleItemPortrait;
    this.bbsArticleItemPortraitHat = bbsArticleItemPortraitHat;
    this.bbsArticleItemPortraitLayout = bbsArticleItemPortraitLayout;
    this.bbsArticleItemPraiseCount = bbsArticleItemPraiseCount;
    this.bbsArticleItemShareBtn = bbsArticleItemShareBtn;
    this.bbsArticleItemVipStatus = bbsArticleItemVipStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until the
   * caller adds it to a container.
   */
  @NonNull
  public static BbsArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it receives addView.
   */
  @NonNull
  public static BbsArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than parent; passing
    // parent still gives the root LayoutParams built from its XML attributes.
    View root = inflater.inflate(R.layout.bbs_article_item, parent, false);
    // Adding the view happens before bind, so a failing bind leaves it already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold every id below and itself be a LinearLayout; otherwise bind throws
   * NullPointerException for a missing child or ClassCastException for the root.
   */
  @NonNull
  public static BbsArticleItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id at the failed lookup. Example: with comment_count, content and
    // create_time present but the focus button absent, id ends as R.id.bbs_article_item_focus_btn
    // and the remaining eight lookups are skipped.
    missingId: {
      id = R.id.bbs_article_item_comment_count;
      // The variable's declared type sets the cast applied by findChildViewById, so a view of the
      // wrong class under this id throws ClassCastException instead of being treated as missing.
      TextView bbsArticleItemCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemCommentCount == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_content;
      TextView bbsArticleItemContent = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemContent == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_create_time;
      TextView bbsArticleItemCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemCreateTime == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_focus_btn;
      ImageButton bbsArticleItemFocusBtn = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemFocusBtn == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_img;
      ImageView bbsArticleItemImg = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemImg == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_nickname;
      TextView bbsArticleItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemNickname == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_portrait;
      ImageView bbsArticleItemPortrait = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemPortrait == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_portrait_hat;
      ImageView bbsArticleItemPortraitHat = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemPortraitHat == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_portrait_layout;
      FrameLayout bbsArticleItemPortraitLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemPortraitLayout == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_praise_count;
      TextView bbsArticleItemPraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemPraiseCount == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_share_btn;
      ImageView bbsArticleItemShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemShareBtn == null) {
        break missingId;
      }

      id = R.id.bbs_article_item_vip_status;
      ImageView bbsArticleItemVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (bbsArticleItemVipStatus == null) {
        break missingId;
      }

      // Runs only after all 12 children are found; the root cast happens here, after the child
      // checks.
      return new BbsArticleItemBinding((LinearLayout) rootView, bbsArticleItemCommentCount,
          bbsArticleItemContent, bbsArticleItemCreateTime, bbsArticleItemFocusBtn,
          bbsArticleItemImg, bbsArticleItemNickname, bbsArticleItemPortrait,
          bbsArticleItemPortraitHat, bbsArticleItemPortraitLayout, bbsArticleItemPraiseCount,
          bbsArticleItemShareBtn, bbsArticleItemVipStatus);
    }
    // Converts the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
