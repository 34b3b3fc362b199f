/*
 * Wraps the view tree of the ac_bbs_create_topic_goods layout so callers get typed, non-null
 * references to its views instead of looking each one up by id. An instance comes from one of the
 * two inflate methods or from bind on a tree that is already inflated. Both inflate methods end in
 * bind, which finds every required child by id in a fixed order and hands them all to the private
 * constructor. Every field is final, so the references never change after construction. If any
 * required view is absent, bind throws rather than returning a partial binding, and the exception
 * names the first id that was not found.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * Holds one reference per required view of the layout, plus the root, which getRoot returns as the
 * ViewBinding contract asks.
 */
public final class AcBbsCreateTopicGoodsBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts the root to that type; a layout whose top-level view
   * is something else makes bind fail with a ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five EditText fields and the other single views below are filled once by bind; none of
   * them can be null after a successful bind, because any miss throws first.
   */
  @NonNull
  public final EditText bbsCreateTopicContentEdit;

  @NonNull
  public final EditText bbsCreateTopicGoodsAppNameEdit;

  @NonNull
  public final EditText bbsCreateTopicGoodsAppPathEdit;

  @NonNull
  public final EditText bbsCreateTopicGoodsLinkEdit;

  @NonNull
  public final EditText bbsCreateTopicTitleEdit;

  @NonNull
  public final TextView contentCountWarnText;

  @NonNull
  public final RelativeLayout contentEditBg;

  @NonNull
  public final ImageView contentSeparateLine;

  @NonNull
  public final Button createTopicSubmitText;

  @NonNull
  public final TextView createTopicTitle;

  /**
   * The numbered slots One to Six each come as a group of four views: an ImageView, a close
   * ImageView, a ProgressBar and a select ImageView. The fields are declared in alphabetical name
   * order (Five, Four, One, Six, Three, Two), not in numeric order, and bind checks them in that
   * same order.
   */
  @NonNull
  public final ImageView goodImageFive;

  @NonNull
  public final ImageView goodImageFiveCloseBtn;

  @NonNull
  public final ProgressBar goodImageFiveProgressBar;

  @NonNull
  public final ImageView goodImageFiveSelectBtn;

  @NonNull
  public final ImageView goodImageFour;

  @NonNull
  public final ImageView goodImageFourCloseBtn;

  @NonNull
  public final ProgressBar goodImageFourProgressBar;

  @NonNull
  public final ImageView goodImageFourSelectBtn;

  @NonNull
  public final ImageView goodImageOne;

  @NonNull
  public final ImageView goodImageOneCloseBtn;

  @NonNull
  public final ProgressBar goodImageOneProgressBar;

  @NonNull
  public final ImageView goodImageOneSelectBtn;

  @NonNull
  public final ImageView goodImageSix;

  @NonNull
  public final ImageView goodImageSixCloseBtn;

  @NonNull
  public final ProgressBar goodImageSixProgressBar;

  @NonNull
  public final ImageView goodImageSixSelectBtn;

  @NonNull
  public final ImageView goodImageThree;

  @NonNull
  public final ImageView goodImageThreeCloseBtn;

  @NonNull
  public final ProgressBar goodImageThreeProgressBar;

  @NonNull
  public final ImageView goodImageThreeSelectBtn;

  @NonNull
  public final ImageView goodImageTwo;

  @NonNull
  public final ImageView goodImageTwoCloseBtn;

  @NonNull
  public final ProgressBar goodImageTwoProgressBar;

  @NonNull
  public final ImageView goodImageTwoSelectBtn;

  /**
   * The only ImageButton in the binding; bind requires that the view with this id really is an
   * ImageButton or a subclass of it.
   */
  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final TextView titleCountWarnText;

  @NonNull
  public final RelativeLayout titleEditBg;

  @NonNull
  public final ImageView titleSeperateLine;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must line up
   * exactly with the argument list in bind, because many neighbouring parameters share a type (for
   * example, all the ImageView slots). Swapping two of them would still compile but would wire the
   * wrong view to a field.
   */
  private AcBbsCreateTopicGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bbsCreateTopicContentEdit, @NonNull EditText bbsCreateTopicGoodsAppNameEdit,
      @NonNull EditText bbsCreateTopicGoodsAppPathEdit, @NonNull EditText bbsCreateTopicGoodsLinkEdit,
      @NonNull EditText bbsCreateTopicTitleEdit, @NonNull TextView contentCountWarnText,
      @NonNull RelativeLayout contentEditBg, @NonNull ImageView contentSeparateLine,
      @NonNull Button createTopicSubmitText, @NonNull TextView createTopicTitle,
      @NonNull ImageView goodImageFive, @NonNull ImageView goodImageFiveCloseBtn,
      @NonNull ProgressBar goodImageFiveProgressBar, @NonNull ImageView goodImageFiveSelectBtn,
      @NonNull ImageView goodImageFour, @NonNull ImageView goodImageFourCloseBtn,
      @NonNull ProgressBar goodImageFourProgressBar, @NonNull ImageView goodImageFourSelectBtn,
      @NonNull ImageView goodImageOne, @NonNull ImageView goodImageOneCloseBtn,
      @NonNull ProgressBar goodImageOneProgressBar, @NonNull ImageView goodImageOneSelectBtn,
      @NonNull ImageView goodImageSix, @NonNull ImageView goodImageSixCloseBtn,
      @NonNull ProgressBar goodImageSixProgressBar, @NonNull ImageView goodImageSixSelectBtn,
      @NonNull ImageView goodImageThree, @NonNull ImageView goodImageThreeCloseBtn,
      @NonNull ProgressBar goodImageThreeProgressBar, @NonNull ImageView goodImageThreeSelectBtn,
      @NonNull ImageView goodImageTwo, @NonNull ImageView goodImageTwoCloseBtn,
      @NonNull ProgressBar goodImageTwoProgressBar, @NonNull ImageView goodImageTwoSelectBtn,
      @NonNull ImageButton imageBack, @NonNull TextView titleCountWarnText,
      @NonNull RelativeLayout titleEditBg, @NonNull ImageView titleSeperateLine) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootView = rootView;
    this.bbsCreateTopicContentEdit = bbsCreateTopicContentEdit;
    this.bbsCreateTopicGoodsAppNameEdit = bbsCreateTopicGoodsAppNameEdit;
    this.bbsCreateTopicGoodsAppPathEdit = bbsCreateTopicGoodsAppPathEdit;
    this.bbsCreateTopicGoodsLinkEdit = bbsCreateTopicGoodsLinkEdit;
    this.bbsCreateTopicTitleEdit = bbsCreateTopicTitleEdit;
    this.contentCountWarnText = contentCountWarnText;
    this.contentEditBg = contentEditBg;
    this.contentSeparateLine = contentSeparateLine;
    this.createTopicSubmitText = createTopicSubmitText;
    this.createTopicTitle = createTopicTitle;
    this.goodImageFive = goodImageFive;
    this.goodImageFiveCloseBtn = goodImageFiveCloseBtn;
    this.goodImageFiveProgressBar = goodImageFiveProgressBar;
    this.goodImageFiveSelectBtn = goodImageFiveSelectBtn;
    this.goodImageFour = goodImageFour;
    this.goodImageFourCloseBtn = goodImageFourCloseBtn;
    this.goodImageFourProgressBar = goodImageFourProgressBar;
    this.goodImageFourSelectBtn = goodImageFourSelectBtn;
    this.goodImageOne = goodImageOne;
    this.goodImageOneCloseBtn = goodImageOneCloseBtn;
    this.goodImageOneProgressBar = goodImageOneProgressBar;
    this.goodImageOneSelectBtn = goodImageOneSelectBtn;
    this.goodImageSix = goodImageSix;
    this.goodImageSixCloseBtn = goodImageSixCloseBtn;
    this.goodImageSixProgressBar = goodImageSixProgressBar;
    this.goodImageSixSelectBtn = goodImageSixSelectBtn;
    this.goodImageThree = goodImageThree;
    this.goodImageThreeCloseBtn = goodImageThreeCloseBtn;
    this.goodImageThreeProgressBar = goodImageThreeProgressBar;
    this.goodImageThreeSelectBtn = goodImageThreeSelectBtn;
    this.goodImageTwo = goodImageTwo;
    this.goodImageTwoCloseBtn = goodImageTwoCloseBtn;
    this.goodImageTwoProgressBar = goodImageTwoProgressBar;
    this.goodImageTwoSelectBtn = goodImageTwoSelectBtn;
    this.imageBack = imageBack;
    this.titleCountWarnText = titleCountWarnText;
    this.titleEditBg = titleEditBg;
    this.titleSeperateLine = titleSeperateLine;
  }

  /**
   * Returns the top-level view that was passed to bind; this is the view to pass to setContentView
   * or to add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
   * callers then add it wherever they need it.
   */
  @NonNull
  public static AcBbsCreateTopicGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets LayoutInflater build layout params for
   * the root from that parent. If attachToParent is true, parent must be non-null, because addView
   * is called on it directly.
   */
  @NonNull
  public static AcBbsCreateTopicGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent. bind needs that root, since it casts it to LinearLayout and searches under
    // it.
    View root = inflater.inflate(R.layout.ac_bbs_create_topic_goods, parent, false);
    // Attachment is done by hand after inflation, so the returned binding's root is the same view
    // in both cases; only its placement differs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so a layout missing a required id fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids and whose root is a LinearLayout.
   * It returns a fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static AcBbsCreateTopicGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id it is about to look up in id before searching. A break therefore
    // leaves id equal to the id of the view that was not found. Example: if
    // good_image_four_close_btn is absent, every lookup up to good_image_four succeeds, id is set
    // to good_image_four_close_btn, the search returns null, and the code after the block reports
    // that name.
    missingId: {
      // The lookups run in a fixed order, so when several views are missing, only the first one in
      // this order is reported. Fixing that one and rebinding may reveal the next.
      id = R.id.bbs_create_topic_content_edit;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A view that has the right id but a different class fails with a
      // ClassCastException here, not with the missing-view exception.
      EditText bbsCreateTopicContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateTopicContentEdit == null) {
        break missingId;
      }

      id = R.id.bbs_create_topic_goods_app_name_edit;
      EditText bbsCreateTopicGoodsAppNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateTopicGoodsAppNameEdit == null) {
        break missingId;
      }

      id = R.id.bbs_create_topic_goods_app_path_edit;
      EditText bbsCreateTopicGoodsAppPathEdit = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateTopicGoodsAppPathEdit == null) {
        break missingId;
      }

      id = R.id.bbs_create_topic_goods_link_edit;
      EditText bbsCreateTopicGoodsLinkEdit = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateTopicGoodsLinkEdit == null) {
        break missingId;
      }

      id = R.id.bbs_create_topic_title_edit;
      EditText bbsCreateTopicTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateTopicTitleEdit == null) {
        break missingId;
      }

      id = R.id.content_count_warn_text;
      TextView contentCountWarnText = ViewBindings.findChildViewById(rootView, id);
      if (contentCountWarnText == null) {
        break missingId;
      }

      id = R.id.content_edit_bg;
      RelativeLayout contentEditBg = ViewBindings.findChildViewById(rootView, id);
      if (contentEditBg == null) {
        break missingId;
      }

      id = R.id.content_separate_line;
      ImageView contentSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (contentSeparateLine == null) {
        break missingId;
      }

      id = R.id.create_topic_submit_text;
      Button createTopicSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (createTopicSubmitText == null) {
        break missingId;
      }

      id = R.id.create_topic_title;
      TextView createTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTopicTitle == null) {
        break missingId;
      }

      // Example of the reporting order: if both good_image_one and good_image_two are missing, the
      // exception names good_image_one, because the One group is checked before the Two group.
      id = R.id.good_image_five;
      ImageView goodImageFive = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFive == null) {
        break missingId;
      }

      id = R.id.good_image_five_close_btn;
      ImageView goodImageFiveCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFiveCloseBtn == null) {
        break missingId;
      }

      id = R.id.good_image_five_progressBar;
      ProgressBar goodImageFiveProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFiveProgressBar == null) {
        break missingId;
      }

      id = R.id.good_image_five_select_btn;
      ImageView goodImageFiveSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFiveSelectBtn == null) {
        break missingId;
      }

      id = R.id.good_image_four;
      ImageView goodImageFour = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFour == null) {
        break missingId;
      }

      id = R.id.good_image_four_close_btn;
      ImageView goodImageFourCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFourCloseBtn == null) {
        break missingId;
      }

      id = R.id.good_image_four_progressBar;
      ProgressBar goodImageFourProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFourProgressBar == null) {
        break missingId;
      }

      id = R.id.good_image_four_select_btn;
      ImageView goodImageFourSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageFourSelectBtn == null) {
        break missingId;
      }

      id = R.id.good_image_one;
      ImageView goodImageOne = ViewBindings.findChildViewById(rootView, id);
      if (goodImageOne == null) {
        break missingId;
      }

      id = R.id.good_image_one_close_btn;
      ImageView goodImageOneCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageOneCloseBtn == null) {
        break missingId;
      }

      id = R.id.good_image_one_progressBar;
      ProgressBar goodImageOneProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (goodImageOneProgressBar == null) {
        break missingId;
      }

      id = R.id.good_image_one_select_btn;
      ImageView goodImageOneSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageOneSelectBtn == null) {
        break missingId;
      }

      id = R.id.good_image_six;
      ImageView goodImageSix = ViewBindings.findChildViewById(rootView, id);
      if (goodImageSix == null) {
        break missingId;
      }

      id = R.id.good_image_six_close_btn;
      ImageView goodImageSixCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageSixCloseBtn == null) {
        break missingId;
      }

      id = R.id.good_image_six_progressBar;
      ProgressBar goodImageSixProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (goodImageSixProgressBar == null) {
        break missingId;
      }

      id = R.id.good_image_six_select_btn;
      ImageView goodImageSixSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageSixSelectBtn == null) {
        break missingId;
      }

      id = R.id.good_image_three;
      ImageView goodImageThree = ViewBindings.findChildViewById(rootView, id);
      if (goodImageThree == null) {
        break missingId;
      }

      id = R.id.good_image_three_close_btn;
      ImageView goodImageThreeCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageThreeCloseBtn == null) {
        break missingId;
      }

      id = R.id.good_image_three_progressBar;
      ProgressBar goodImageThreeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (goodImageThreeProgressBar == null) {
        break missingId;
      }

      id = R.id.good_image_three_select_btn;
      ImageView goodImageThreeSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageThreeSelectBtn == null) {
        break missingId;
      }

      id = R.id.good_image_two;
      ImageView goodImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodImageTwo == null) {
        break missingId;
      }

      id = R.id.good_image_two_close_btn;
      ImageView goodImageTwoCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageTwoCloseBtn == null) {
        break missingId;
      }

      id = R.id.good_image_two_progressBar;
      ProgressBar goodImageTwoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (goodImageTwoProgressBar == null) {
        break missingId;
      }

      id = R.id.good_image_two_select_btn;
      ImageView goodImageTwoSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodImageTwoSelectBtn == null) {
        break missingId;
      }

      // A plain ImageView with this id would not satisfy the ImageButton type, so it would fail at
      // this assignment.
      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.title_count_warn_text;
      TextView titleCountWarnText = ViewBindings.findChildViewById(rootView, id);
      if (titleCountWarnText == null) {
        break missingId;
      }

      id = R.id.title_edit_bg;
      RelativeLayout titleEditBg = ViewBindings.findChildViewById(rootView, id);
      if (titleEditBg == null) {
        break missingId;
      }

      id = R.id.title_seperate_line;
      ImageView titleSeperateLine = ViewBindings.findChildViewById(rootView, id);
      if (titleSeperateLine == null) {
        break missingId;
      }

      // This point is reached only when all lookups returned non-null. The cast of rootView is
      // what enforces the LinearLayout root, and the arguments follow the constructor's parameter
      // order one for one.
      return new AcBbsCreateTopicGoodsBinding((LinearLayout) rootView, bbsCreateTopicContentEdit,
          bbsCreateTopicGoodsAppNameEdit, bbsCreateTopicGoodsAppPathEdit,
          bbsCreateTopicGoodsLinkEdit, bbsCreateTopicTitleEdit, contentCountWarnText,
          contentEditBg, contentSeparateLine, createTopicSubmitText, createTopicTitle,
          goodImageFive, goodImageFiveCloseBtn, goodImageFiveProgressBar, goodImageFiveSelectBtn,
          goodImageFour, goodImageFourCloseBtn, goodImageFourProgressBar, goodImageFourSelectBtn,
          goodImageOne, goodImageOneCloseBtn, goodImageOneProgressBar, goodImageOneSelectBtn,
          goodImageSix, goodImageSixCloseBtn, goodImageSixProgressBar, goodImageSixSelectBtn,
          goodImageThree, goodImageThreeCloseBtn, goodImageThreeProgressBar,
          goodImageThreeSelectBtn, goodImageTwo, goodImageTwoCloseBtn, goodImageTwoProgressBar,
          goodImageTwoSelectBtn, imageBack, titleCountWarnText, titleEditBg, titleSeperateLine);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable. getResourceName throws Resources.NotFoundException if the id has no name in the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a binding with null fields. This
    // keeps every public field non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
