/*
 * Exposes the views of the dialog_detail_vip_discount layout: a CardView root with two
 * LinearLayout button containers, a close text, a close image and four other text views. inflate
 * builds the view tree and hands it to bind. bind checks all eight ids in turn and constructs the
 * binding only when every one resolves. Nothing is cached or shared between instances, so each
 * inflate call yields a fresh tree and a fresh binding.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DialogDetailVipDiscountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adsOpenText;

  @NonNull
  public final LinearLayout adsOpenButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout vipOpenButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleTextFree;

  @NonNull
  public final TextView titleTextVip;

  @NonNull
  public final TextView vipOpenText;

  private DialogDetailVipDiscountBinding(@NonNull CardView rootView,
      @NonNull TextView adsOpenText, @NonNull LinearLayout adsOpenButton,
      @NonNull TextView closeButton, @NonNull LinearLayout vipOpenButton,
      @NonNull ImageView closeImage, @NonNull TextView titleTextFree,
      @NonNull TextView titleTextVip, @NonNull TextView vipOpenText) {
    this.rootView = rootView;
    this.adsOpenText = adsOpenText;
    this.adsOpenButton = adsOpenButton;
    this.closeButton = closeButton;
    this.vipOpenButton = vipOpenButton;
    this.closeImage = closeImage;
    this.titleTextFree = titleTextFree;
    this.titleTextVip = titleTextVip;
    this.vipOpenText = vipOpenText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailVipDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the addView below is the only attach step. Calling with attachToParent
    // true and a null parent throws NullPointerException at that step.
    View root = inflater.inflate(R.layout.dialog_detail_vip_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailVipDiscountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Ids are tried in alphabetical order of resource name, not field order. ads_open_text is
    // checked before btn_ads_open, so if both are absent the error names ads_open_text.
    missingId: {
      id = R.id.ads_open_text;
      TextView adsOpenText = ViewBindings.findChildViewById(rootView, id);
      if (adsOpenText == null) {
        break missingId;
      }

      id = R.id.btn_ads_open;
      LinearLayout adsOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (adsOpenButton == null) {
        break missingId;
      }

      // closeButton is a TextView under btn_close, separate from the ImageView under img_close;
      // both must exist for bind to succeed.
      id = R.id.btn_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_vip_open;
      LinearLayout vipOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenButton == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.title_text_free;
      TextView titleTextFree = ViewBindings.findChildViewById(rootView, id);
      if (titleTextFree == null) {
        break missingId;
      }

      id = R.id.title_text_vip;
      TextView titleTextVip = ViewBindings.findChildViewById(rootView, id);
      if (titleTextVip == null) {
        break missingId;
      }

      id = R.id.vip_open_text;
      TextView vipOpenText = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenText == null) {
        break missingId;
      }

      return new DialogDetailVipDiscountBinding((CardView) rootView, adsOpenText, adsOpenButton,
          closeButton, vipOpenButton, closeImage, titleTextFree, titleTextVip, vipOpenText);
    }
    // Reached only through a break, so id always holds the failed lookup here. getResourceName
    // turns that integer into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
