/*
 * Builds typed references to the views of the ac_poem_detail layout, whose root is a
 * RelativeLayout. inflate reads the layout, optionally attaches it, and calls bind. bind looks up
 * each required child by id, hands the detail_bar_menu child to BarPoemDetailBinding.bind to get a
 * nested binding, and reuses the root itself as the container field. Lookups run in a fixed order
 * and stop at the first missing id, which becomes the message of a NullPointerException.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.PoemDetailTextView;

/**
 * Unlike the other screens here, the root type is RelativeLayout, so getRoot and the cast in bind
 * both use it.
 */
public final class AcPoemDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is filled from the id detail_bar_comment_count_text, not from an id matching its
   * own name.
   */
  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final RelativeLayout detailBarCommentLayout;

  /**
   * This holds a nested binding, not a view. Its views are reached through this object's own
   * fields, and the bar's root is the view found under detail_bar_menu.
   */
  @NonNull
  public final BarPoemDetailBinding detailBarMenu;

  @NonNull
  public final ViewFlipper detailBarViewflipper;

  @NonNull
  public final LinearLayout detailFunctionMenu;

  @NonNull
  public final ImageButton detailFunctionRecordBtn;

  /**
   * Five buttons share the PoemDetailTextView type, so each must be looked up by its own id. bind
   * assigns the found views to that type.
   */
  @NonNull
  public final PoemDetailTextView detailFunctionRecordListBtn;

  @NonNull
  public final PoemDetailTextView detailFunctionShangxiBtn;

  @NonNull
  public final PoemDetailTextView detailFunctionYiwenBtn;

  @NonNull
  public final PoemDetailTextView detailFunctionZhengwenBtn;

  @NonNull
  public final PoemDetailTextView detailFunctionZhushiBtn;

  /**
   * This is the same object as rootView and getRoot. It is not looked up by id, so it can never be
   * the missing view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout fragmentContentLayout;

  private AcPoemDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentCountText,
      @NonNull RelativeLayout detailBarCommentLayout, @NonNull BarPoemDetailBinding detailBarMenu,
      @NonNull ViewFlipper detailBarViewflipper, @NonNull LinearLayout detailFunctionMenu,
      @NonNull ImageButton detailFunctionRecordBtn,
      @NonNull PoemDetailTextView detailFunctionRecordListBtn,
      @NonNull PoemDetailTextView detailFunctionShangxiBtn,
      @NonNull PoemDetailTextView detailFunctionYiwenBtn,
      @NonNull PoemDetailTextView detailFunctionZhengwenBtn,
      @NonNull PoemDetailTextView detailFunctionZhushiBtn, @NonNull RelativeLayout container,
      @NonNull FrameLayout fragmentContentLayout) {
    this.rootView = rootView;
    this.commentCountText = commentCountText;
    this.detailBarCommentLayout = detailBarCommentLayout;
    this.detailBarMenu = detailBarMenu;
    this.detailBarViewflipper = detailBarViewflipper;
    this.detailFunctionMenu = detailFunctionMenu;
    this.detailFunctionRecordBtn = detailFunctionRecordBtn;
    this.detailFunctionRecordListBtn = detailFunctionRecordListBtn;
    this.detailFunctionShangxiBtn = detailFunctionShangxiBtn;
    this.detailFunctionYiwenBtn = detailFunctionYiwenBtn;
    this.detailFunctionZhengwenBtn = detailFunctionZhengwenBtn;
    this.detailFunctionZhushiBtn = detailFunctionZhushiBtn;
    this.container = container;
    this.fragmentContentLayout = fragmentContentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPoemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with the parent passed only for layout params, so bind
    // receives the layout's own root. Attaching happens below.
    View root = inflater.inflate(R.layout.ac_poem_detail, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPoemDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break leaves the id that was not found. For example,
    // a missing detail_function_menu stops binding there and reports that id.
    missingId: {
      id = R.id.detail_bar_comment_count_text;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.detail_bar_comment_layout;
      RelativeLayout detailBarCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailBarCommentLayout == null) {
        break missingId;
      }

      id = R.id.detail_bar_menu;
      // The bar is found as a plain View because its typed views come from the nested binding
      // built in the next step.
      View detailBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (detailBarMenu == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here. Anything it throws stops this
      // method before detail_bar_viewflipper is searched and never reaches this method's own
      // message.
      BarPoemDetailBinding binding_detailBarMenu = BarPoemDetailBinding.bind(detailBarMenu);

      id = R.id.detail_bar_viewflipper;
      ViewFlipper detailBarViewflipper = ViewBindings.findChildViewById(rootView, id);
      if (detailBarViewflipper == null) {
        break missingId;
      }

      id = R.id.detail_function_menu;
      LinearLayout detailFunctionMenu = ViewBindings.findChildViewById(rootView, id);
      if (detailFunctionMenu == null) {
        break missingId;
      }

      id = R.id.detail_function_record_btn;
      ImageButton detailFunctionRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailFunctionRecordBtn == null) {
        break missingId;
      }

      id = R.id.detail_function_record_list_btn;
      PoemDetailTextView detailFunctionRecordListBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailFunctionRecordListBtn == null) {
        break missingId;
      }

      id = R.id.detail_function_shangxi_btn;
      PoemDetailTextView detailFunctionShangxiBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailFunctionShangxiBtn == null) {
        break missingId;
      }

      id = R.id.detail_function_yiwen_btn;
      PoemDetailTextView detailFunctionYiwenBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailFunctionYiwenBtn == null) {
        break missingId;
      }

      id = R.id.detail_function_zhengwen_btn;
      PoemDetailTextView detailFunctionZhengwenBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailFunctionZhengwenBtn == null) {
        break missingId;
      }

      id = R.id.detail_function_zhushi_btn;
      PoemDetailTextView detailFunctionZhushiBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailFunctionZhushiBtn == null) {
        break missingId;
      }

      // No lookup is made and id is not changed. The container is simply the root cast to
      // RelativeLayout, which throws ClassCastException if the root is another type.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.fragment_content_layout;
      FrameLayout fragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentLayout == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and container always
      // refer to the same view.
      return new AcPoemDetailBinding((RelativeLayout) rootView, commentCountText,
          detailBarCommentLayout, binding_detailBarMenu, detailBarViewflipper, detailFunctionMenu,
          detailFunctionRecordBtn, detailFunctionRecordListBtn, detailFunctionShangxiBtn,
          detailFunctionYiwenBtn, detailFunctionZhengwenBtn, detailFunctionZhushiBtn, container,
          fragmentContentLayout);
    }
    // The failing numeric id is converted to its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
