/*
 * Gives typed, non-null access to the views of the bbs_topic_item layout that have IDs: a root
 * LinearLayout plus 33 children. These cover topic text, the author portrait, counters, an event
 * row, six image slots each paired with an AutoAspectFrameLayout, and a "more" area. Callers
 * either call inflate, which builds R.layout.bbs_topic_item and hands the new root to bind, or
 * call bind on a view they already inflated. bind resolves every child in a fixed order before the
 * private constructor runs, so an instance exists only when all 33 views were found. Otherwise a
 * NullPointerException names the first missing ID, and the instance keeps no other state.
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

public final class BbsTopicItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it was given,
   * so it is the same object the caller passed in or the one that inflate created.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleHeadLineImagesBottom;

  @NonNull
  public final LinearLayout articleHeadLineImagesTop;

  @NonNull
  public final TextView bbsTopicItemAuthorText;

  @NonNull
  public final TextView bbsTopicItemContentText;

  @NonNull
  public final LinearLayout bbsTopicItemEventLayout;

  @NonNull
  public final TextView bbsTopicItemEventReplyNamesDesc;

  @NonNull
  public final TextView bbsTopicItemEventReplyNamesText;

  @NonNull
  public final ImageButton bbsTopicItemMoreBtn;

  /**
   * The portrait ImageView. Its hat overlay and the enclosing FrameLayout are bound as separate
   * fields below, so each of the three can be changed on its own.
   */
  @NonNull
  public final ImageView bbsTopicItemPortrait;

  @NonNull
  public final ImageView bbsTopicItemPortraitHat;

  @NonNull
  public final FrameLayout bbsTopicItemPortraitLayout;

  @NonNull
  public final TextView bbsTopicItemReplycountText;

  @NonNull
  public final TextView bbsTopicItemTitleText;

  @NonNull
  public final TextView bbsTopicItemTypeText;

  @NonNull
  public final TextView bbsTopicItemViewcountText;

  /**
   * Typed as ImageView, and bind assigns the lookup result to an ImageView variable. If the layout
   * declared another view class under this ID, that assignment would throw ClassCastException.
   */
  @NonNull
  public final ImageView bbsTopicItemVipText;

  /**
   * The six image slots come in pairs: each ImageView, one to six, has its own
   * AutoAspectFrameLayout field, and bind checks both members of every pair.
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
   * A TextView, unlike bbsTopicItemMoreBtn, which is an ImageButton. The two are separate views
   * with separate IDs.
   */
  @NonNull
  public final TextView itemMoreBtn;

  @NonNull
  public final RelativeLayout itemMoreLayout;

  /**
   * Bound as a plain View, so only View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView lineGroupText;

  @NonNull
  public final LinearLayout lineTopic;

  /**
   * Stores each reference as passed, with no checks. It is private, so the only way to create an
   * instance is bind, which has already verified that no argument is null.
   */
  private BbsTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleHeadLineImagesBottom,
      @NonNull LinearLayout articleHeadLineImagesTop,
      @NonNull TextView bbsTopicItemAuthorText, @NonNull TextView bbsTopicItemContentText,
      @NonNull LinearLayout bbsTopicItemEventLayout,
      @NonNull TextView bbsTopicItemEventReplyNamesDesc,
      @NonNull TextView bbsTopicItemEventReplyNamesText,
      @NonNull ImageButton bbsTopicItemMoreBtn, @NonNull ImageView bbsTopicItemPortrait,
      @NonNull ImageView bbsTopicItemPortraitHat,
      @NonNull FrameLayout bbsTopicItemPortraitLayout,
      @NonNull TextView bbsTopicItemReplycountText, @NonNull TextView bbsTopicItemTitleText,
      @NonNull TextView bbsTopicItemTypeText, @NonNull TextView bbsTopicItemViewcountText,
      @NonNull ImageView bbsTopicItemVipText, @NonNull ImageView goodImageFive,
      @NonNull AutoAspectFrameLayout goodImageFiveLayout, @NonNull ImageView goodImageFour,
      @NonNull AutoAspectFrameLayout goodImageFourLayout, @NonNull ImageView goodImageOne,
      @NonNull AutoAspectFrameLayout goodImageOneLayout, @NonNull ImageView goodImageSix,
      @NonNull AutoAspectFrameLayout goodImageSixLayout, @NonNull ImageView goodImageThree,
      @NonNull AutoAspectFrameLayout goodImageThreeLayout, @NonNull ImageView goodImageTwo,
      @NonNull AutoAspectFrameLayout goodImageTwoLayout, @NonNull TextView itemMoreBtn,
      @NonNull RelativeLayout itemMoreLayout, @NonNull View line1,
      @NonNull TextView lineGroupText, @NonNull LinearLayout lineTopic) {
    this.rootView = rootView;
    this.articleHeadLineImagesBottom = articleHeadLineImagesBottom;
    this.articleHeadLineImagesTop = articleHeadLineImagesTop;
    this.bbsTopicItemAuthorText = bbsTopicItemAuthorText;
    this.bbsTopicItemContentText = bbsTopicItemContentText;
    this.bbsTopicItemEventLayout = bbsTopicItemEventLayout;
    this.bbsTopicItemEventReplyNamesDesc = bbsTopicItemEventReplyNamesDesc;
    this.bbsTopicItemEventReplyNamesText = bbsTopicItemEventReplyNamesText;
    this.bbsTopicItemMoreBtn = bbsTopicItemMoreBtn;
    this.bbsTopicItemPortrait = bbsTopicItemPortrait;
    this.bbsTopicItemPortraitHat = bbsTopicItemPortraitHat;
    this.bbsTopicItemPortraitLayout = bbsTopicItemPortraitLayout;
    this.bbsTopicItemReplycountText = bbsTopicItemReplycountText;
    this.bbsTopicItemTitleText = bbsTopicItemTitleText;
    this.bbsTopicItemTypeText = bbsTopicItemTypeText;
    this.bbsTopicItemViewcountText = bbsTopicItemViewcountText;
    this.bbsTopicItemVipText = bbsTopicItemVipText;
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
    this.itemMoreBtn = itemMoreBtn;
    this.itemMoreLayout = itemMoreLayout;
    this.line1 = line1;
    this.lineGroupText = lineGroupText;
    this.lineTopic = lineTopic;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument. For bindings created by inflate,
   * this is the freshly inflated layout, not the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent-derived LayoutParams and is attached
   * nowhere, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static BbsTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that layout attributes on the root resolve into LayoutParams of the
   * parent's type. It always passes attachToRoot false, so the inflater returns the new root
   * rather than the parent, and attaching is done afterwards by hand.
   */
  @NonNull
  public static BbsTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bbs_topic_item, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches bbs_topic_item, such as a recycled item view. Every
   * lookup searches only inside rootView, and rootView itself must be a LinearLayout or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static BbsTopicItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each step assigns id first, then breaks out of this block on null. The block ends in a
    // return, so reaching the code after it always means some view was missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing, only the earliest one listed is reported.
      id = R.id.article_head_line_images_bottom;
      // findChildViewById searches the root's children and their descendants, not rootView itself,
      // so an ID placed on the root element would not be found here.
      LinearLayout articleHeadLineImagesBottom = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadLineImagesBottom == null) {
        break missingId;
      }

      id = R.id.article_head_line_images_top;
      LinearLayout articleHeadLineImagesTop = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadLineImagesTop == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_author_text;
      TextView bbsTopicItemAuthorText = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemAuthorText == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_content_text;
      TextView bbsTopicItemContentText = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemContentText == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_event_layout;
      LinearLayout bbsTopicItemEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemEventLayout == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_event_reply_names_desc;
      TextView bbsTopicItemEventReplyNamesDesc = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemEventReplyNamesDesc == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_event_reply_names_text;
      TextView bbsTopicItemEventReplyNamesText = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemEventReplyNamesText == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_more_btn;
      ImageButton bbsTopicItemMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemMoreBtn == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_portrait;
      ImageView bbsTopicItemPortrait = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemPortrait == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_portrait_hat;
      ImageView bbsTopicItemPortraitHat = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemPortraitHat == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_portrait_layout;
      FrameLayout bbsTopicItemPortraitLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemPortraitLayout == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_replycount_text;
      TextView bbsTopicItemReplycountText = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemReplycountText == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_title_text;
      TextView bbsTopicItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemTitleText == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_type_text;
      TextView bbsTopicItemTypeText = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemTypeText == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_viewcount_text;
      TextView bbsTopicItemViewcountText = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemViewcountText == null) {
        break missingId;
      }

      id = R.id.bbs_topic_item_vip_text;
      ImageView bbsTopicItemVipText = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopicItemVipText == null) {
        break missingId;
      }

      // Example: if the layout lacks good_image_five, id equals R.id.good_image_five when this
      // check breaks. The remaining lookups are skipped, and the error message names that ID.
      id = R.id.good_image_five;
      ImageView goodImageFive = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFive == null) {
        break missingId;
      }

      id = R.id.good_image_five_layout;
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

      id = R.id.item_more_btn;
      TextView itemMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreBtn == null) {
        break missingId;
      }

      id = R.id.item_more_layout;
      RelativeLayout itemMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreLayout == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_group_text;
      TextView lineGroupText = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupText == null) {
        break missingId;
      }

      id = R.id.line_topic;
      LinearLayout lineTopic = ViewBindings.findChildViewById(rootView, id);
      if (lineTopic == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. rootView is cast here, after the lookups, so a
      // root that is not a LinearLayout but has every child present fails with ClassCastException
      // rather than the missing-ID error.
      return new BbsTopicItemBinding((LinearLayout) rootView, articleHeadLineImagesBottom,
          articleHeadLineImagesTop, bbsTopicItemAuthorText, bbsTopicItemContentText,
          bbsTopicItemEventLayout, bbsTopicItemEventReplyNamesDesc, bbsTopicItemEventReplyNamesText,
          bbsTopicItemMoreBtn, bbsTopicItemPortrait, bbsTopicItemPortraitHat,
          bbsTopicItemPortraitLayout, bbsTopicItemReplycountText, bbsTopicItemTitleText,
          bbsTopicItemTypeText, bbsTopicItemViewcountText, bbsTopicItemVipText, goodImageFive,
          goodImageFiveLayout, goodImageFour, goodImageFourLayout, goodImageOne,
          goodImageOneLayout, goodImageSix, goodImageSixLayout, goodImageThree,
          goodImageThreeLayout, goodImageTwo, goodImageTwoLayout, itemMoreBtn, itemMoreLayout,
          line1, lineGroupText, lineTopic);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message. It would itself throw Resources.NotFoundException if these resources did not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
