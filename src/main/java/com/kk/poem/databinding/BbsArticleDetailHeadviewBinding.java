/*
 * Wraps one inflated bbs_article_detail_headview layout and keeps direct references to its root
 * LinearLayout and 32 of its child views, so callers reach them without repeated findViewById
 * calls. An instance comes from inflate, which inflates the layout and then delegates to bind, or
 * from bind called directly on a view that is already inflated. bind resolves each child by id in
 * a fixed order and either returns a fully filled binding or throws at the first id it cannot
 * find, so no field of a returned binding is null. All fields are final and are set once in the
 * private constructor.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.AutoAspectFrameLayout;

/**
 * Implementing ViewBinding lets generic code handle this class through getRoot; being final,
 * nothing can subclass it and change how bind fills the fields.
 */
public final class BbsArticleDetailHeadviewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as LinearLayout because bind casts the view it
   * receives to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleHeadCommentCount;

  @NonNull
  public final TextView articleHeadContent;

  @NonNull
  public final TextView articleHeadGoodsLink;

  @NonNull
  public final TextView articleHeadGoodsMiniApp;

  @NonNull
  public final TextView articleHeadHotText;

  @NonNull
  public final RelativeLayout articleHeadHotView;

  /**
   * The two LinearLayouts below are looked up by separate ids; bind only checks that each exists,
   * not where they sit relative to each other.
   */
  @NonNull
  public final LinearLayout articleHeadLineImagesBottom;

  @NonNull
  public final LinearLayout articleHeadLineImagesTop;

  @NonNull
  public final TextView articleHeadNickname;

  @NonNull
  public final TextView articleHeadOrderText;

  @NonNull
  public final RelativeLayout articleHeadOrderView;

  @NonNull
  public final ImageView articleHeadPortrait;

  @NonNull
  public final ImageView articleHeadPortraitHat;

  @NonNull
  public final FrameLayout articleHeadPortraitLayout;

  @NonNull
  public final TextView articleHeadTime;

  @NonNull
  public final TextView articleHeadViewCount;

  @NonNull
  public final ImageView articleHeadVipStatus;

  /**
   * Declared as plain View, so only View methods are available without a cast, and bind accepts a
   * widget of any class under this id.
   */
  @NonNull
  public final View articleOrderBottomLine;

  @NonNull
  public final LinearLayout articleOrderLayout;

  @NonNull
  public final ImageButton bbsTopicDetailFollowBtn;

  /**
   * The six image slots come as ImageView and AutoAspectFrameLayout pairs under separate ids; bind
   * finds each one on its own and does not check that an image lies inside its matching layout.
   */
  @NonNull
  public final ImageView goodImageFive;

  @NonNull
  public final AutoAspectFrameLayout goodImageFiveLayout;

  @NonNull
  public final ImageView goodImageFour;

  @NonNull
  public final AutoAspectFrameLayout goodImageFourLayout;

  @NonNull
  public final ImageView goodImageOne;

  @NonNull
  public final AutoAspectFrameLayout goodImageOneLayout;

  @NonNull
  public final ImageView goodImageSix;

  @NonNull
  public final AutoAspectFrameLayout goodImageSixLayout;

  @NonNull
  public final ImageView goodImageThree;

  @NonNull
  public final AutoAspectFrameLayout goodImageThreeLayout;

  @NonNull
  public final ImageView goodImageTwo;

  @NonNull
  public final AutoAspectFrameLayout goodImageTwoLayout;

  /**
   * Private, so bind is the only path to an instance, and it passes only views it has already
   * null-checked. bind passes arguments by position in this exact order, so adding or removing a
   * view means changing the field, this parameter list, the assignments below and the call in bind
   * together.
   */
  private BbsArticleDetailHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleHeadCommentCount, @NonNull TextView articleHeadContent,
      @NonNull TextView articleHeadGoodsLink, @NonNull TextView articleHeadGoodsMiniApp,
      @NonNull TextView articleHeadHotText, @NonNull RelativeLayout articleHeadHotView,
      @NonNull LinearLayout articleHeadLineImagesBottom,
      @NonNull LinearLayout articleHeadLineImagesTop, @NonNull TextView articleHeadNickname,
      @NonNull TextView articleHeadOrderText, @NonNull RelativeLayout articleHeadOrderView,
      @NonNull ImageView articleHeadPortrait, @NonNull ImageView articleHeadPortraitHat,
      @NonNull FrameLayout articleHeadPortraitLayout, @NonNull TextView articleHeadTime,
      @NonNull TextView articleHeadViewCount, @NonNull ImageView articleHeadVipStatus,
      @NonNull View articleOrderBottomLine, @NonNull LinearLayout articleOrderLayout,
      @NonNull ImageButton bbsTopicDetailFollowBtn, @NonNull ImageView goodImageFive,
      @NonNull AutoAspectFrameLayout goodImageFiveLayout, @NonNull ImageView goodImageFour,
      @NonNull AutoAspectFrameLayout goodImageFourLayout, @NonNull ImageView goodImageOne,
      @NonNull AutoAspectFrameLayout goodImageOneLayout, @NonNull ImageView goodImageSix,
      @NonNull AutoAspectFrameLayout goodImageSixLayout, @NonNull ImageView goodImageThree,
      @NonNull AutoAspectFrameLayout goodImageThreeLayout, @NonNull ImageView goodImageTwo,
      @NonNull AutoAspectFrameLayout goodImageTwoLayout) {
    // Stores the references exactly as bind found them; nothing is looked up again later, so the
    // binding stays tied to this one inflated hierarchy.
    this.rootView = rootView;
    this.articleHeadCommentCount = articleHeadCommentCount;
    this.articleHeadContent = articleHeadContent;
    this.articleHeadGoodsLink = articleHeadGoodsLink;
    this.articleHeadGoodsMiniApp = articleHeadGoodsMiniApp;
    this.articleHeadHotText = articleHeadHotText;
    this.articleHeadHotView = articleHeadHotView;
    this.articleHeadLineImagesBottom = articleHeadLineImagesBottom;
    this.articleHeadLineImagesTop = articleHeadLineImagesTop;
    this.articleHeadNickname = articleHeadNickname;
    this.articleHeadOrderText = articleHeadOrderText;
    this.articleHeadOrderView = articleHeadOrderView;
    this.articleHeadPortrait = articleHeadPortrait;
    this.articleHeadPortraitHat = articleHeadPortraitHat;
    this.articleHeadPortraitLayout = articleHeadPortraitLayout;
    this.articleHeadTime = articleHeadTime;
    this.articleHeadViewCount = articleHeadViewCount;
    this.articleHeadVipStatus = articleHeadVipStatus;
    this.articleOrderBottomLine = articleOrderBottomLine;
    this.articleOrderLayout = articleOrderLayout;
    this.bbsTopicDetailFollowBtn = bbsTopicDetailFollowBtn;
    this.goodImageFive = goodImageFive;
    this.goodImageFiveLayout = goodImageFiveLayout;
    this.goodImageFour = goodImageFour;
    this.goodImageFourLayout = goodImageFourLayout;
    this.goodImageOne = goodImageOne;
    this.goodImageOneLayout = goodImageOneLayout;
    this.goodImageSix = goodImageSix;
    this.goodImageSixLayout = goodImageSixLayout;
    this.goodImageThree = goodImageThree;
    this.goodImageThreeLayout = goodImageThreeLayout;
    this.goodImageTwo = goodImageTwo;
    this.goodImageTwoLayout = goodImageTwoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater turns none of the root element's layout_ attributes into
   * LayoutParams, so the returned root carries no params until it is added to a container.
   */
  @NonNull
  public static BbsArticleDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static BbsArticleDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false: with true, LayoutInflater returns the parent instead of
    // the layout root, and bind needs the layout root. Passing parent still lets it build the
    // root's LayoutParams from the XML attributes.
    View root = inflater.inflate(R.layout.bbs_article_detail_headview, parent, false);
    if (attachToParent) {
      // Attaches with the LayoutParams built during inflation. This runs before bind, so if bind
      // then throws, the view has already been added to parent.
      parent.addView(root);
    }
    // All child lookups happen in bind; inflate adds nothing beyond inflating and optionally
    // attaching.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds these ids, whether inflated here or elsewhere.
   * rootView must be a LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static BbsArticleDetailHeadviewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block stands in for deeply nested ifs: a failed lookup breaks out with id still
    // holding the id just tried, and every lookup after it is skipped. Example: if
    // article_head_content is absent, comment_count is found, id becomes
    // R.id.article_head_content, its null check breaks, and the exception names that id.
    missingId: {
      id = R.id.article_head_comment_count;
      // findChildViewById is generic in its return type, so the declared variable type picks the
      // cast; a view of another class under this id throws ClassCastException here instead of
      // returning null.
      TextView articleHeadCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadCommentCount == null) {
        break missingId;
      }

      id = R.id.article_head_content;
      TextView articleHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadContent == null) {
        break missingId;
      }

      id = R.id.article_head_goods_link;
      TextView articleHeadGoodsLink = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadGoodsLink == null) {
        break missingId;
      }

      id = R.id.article_head_goods_mini_app;
      TextView articleHeadGoodsMiniApp = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadGoodsMiniApp == null) {
        break missingId;
      }

      id = R.id.article_head_hot_text;
      TextView articleHeadHotText = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadHotText == null) {
        break missingId;
      }

      id = R.id.article_head_hot_view;
      RelativeLayout articleHeadHotView = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadHotView == null) {
        break missingId;
      }

      id = R.id.article_head_line_images_bottom;
      LinearLayout articleHeadLineImagesBottom = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadLineImagesBottom == null) {
        break missingId;
      }

      id = R.id.article_head_line_images_top;
      LinearLayout articleHeadLineImagesTop = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadLineImagesTop == null) {
        break missingId;
      }

      id = R.id.article_head_nickname;
      TextView articleHeadNickname = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadNickname == null) {
        break missingId;
      }

      id = R.id.article_head_order_text;
      TextView articleHeadOrderText = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadOrderText == null) {
        break missingId;
      }

      id = R.id.article_head_order_view;
      RelativeLayout articleHeadOrderView = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadOrderView == null) {
        break missingId;
      }

      id = R.id.article_head_portrait;
      ImageView articleHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadPortrait == null) {
        break missingId;
      }

      id = R.id.article_head_portrait_hat;
      ImageView articleHeadPortraitHat = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadPortraitHat == null) {
        break missingId;
      }

      id = R.id.article_head_portrait_layout;
      FrameLayout articleHeadPortraitLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadPortraitLayout == null) {
        break missingId;
      }

      id = R.id.article_head_time;
      TextView articleHeadTime = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadTime == null) {
        break missingId;
      }

      id = R.id.article_head_view_count;
      TextView articleHeadViewCount = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadViewCount == null) {
        break missingId;
      }

      id = R.id.article_head_vip_status;
      ImageView articleHeadVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadVipStatus == null) {
        break missingId;
      }

      id = R.id.article_order_bottom_line;
      // A View-typed variable makes this lookup fail only on absence, never on the widget's class.
      View articleOrderBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (articleOrderBottomLine == null) {
        break missingId;
      }

      id = R.id.article_order_layout;
      LinearLayout articleOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleOrderLayout == null) {
        break missingId;
      }

      id = R.id.bbs_topic_detail_follow_btn;
      ImageButton bbsTopicDetailFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicDetailFollowBtn == null) {
        break missingId;
      }

      id = R.id.good_image_five;
      ImageView goodImageFive = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFive == null) {
        break missingId;
      }

      id = R.id.good_image_five_layout;
      // The custom AutoAspectFrameLayout is matched by class through the variable type; a plain
      // FrameLayout under this id would fail the cast.
      AutoAspectFrameLayout goodImageFiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFiveLayout == null) {
        break missingId;
      }

      id = R.id.good_image_four;
      ImageView goodImageFour = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFour == null) {
        break missingId;
      }

      id = R.id.good_image_four_layout;
      AutoAspectFrameLayout goodImageFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFourLayout == null) {
        break missingId;
      }

      id = R.id.good_image_one;
      ImageView goodImageOne = ViewBindings.findChildViewById(rootView, id);
      if (goodImageOne == null) {
        break missingId;
      }

      id = R.id.good_image_one_layout;
      AutoAspectFrameLayout goodImageOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodImageOneLayout == null) {
        break missingId;
      }

      id = R.id.good_image_six;
      ImageView goodImageSix = ViewBindings.findChildViewById(rootView, id);
      if (goodImageSix == null) {
        break missingId;
      }

      id = R.id.good_image_six_layout;
      AutoAspectFrameLayout goodImageSixLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodImageSixLayout == null) {
        break missingId;
      }

      id = R.id.good_image_three;
      ImageView goodImageThree = ViewBindings.findChildViewById(rootView, id);
      if (goodImageThree == null) {
        break missingId;
      }

      id = R.id.good_image_three_layout;
      AutoAspectFrameLayout goodImageThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodImageThreeLayout == null) {
        break missingId;
      }

      id = R.id.good_image_two;
      ImageView goodImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodImageTwo == null) {
        break missingId;
      }

      id = R.id.good_image_two_layout;
      AutoAspectFrameLayout goodImageTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodImageTwoLayout == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed; the LinearLayout cast comes last, so a missing
      // child is reported before a wrong root type.
      return new BbsArticleDetailHeadviewBinding((LinearLayout) rootView, articleHeadCommentCount,
          articleHeadContent, articleHeadGoodsLink, articleHeadGoodsMiniApp, articleHeadHotText,
          articleHeadHotView, articleHeadLineImagesBottom, articleHeadLineImagesTop,
          articleHeadNickname, articleHeadOrderText, articleHeadOrderView, articleHeadPortrait,
          articleHeadPortraitHat, articleHeadPortraitLayout, articleHeadTime, articleHeadViewCount,
          articleHeadVipStatus, articleOrderBottomLine, articleOrderLayout,
          bbsTopicDetailFollowBtn, goodImageFive, goodImageFiveLayout, goodImageFour,
          goodImageFourLayout, goodImageOne, goodImageOneLayout, goodImageSix, goodImageSixLayout,
          goodImageThree, goodImageThreeLayout, goodImageTwo, goodImageTwoLayout);
    }
    // id holds the first id whose lookup failed; getResourceName turns that number into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, surfaces a layout and binding mismatch immediately rather than
    // as a null field met later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
