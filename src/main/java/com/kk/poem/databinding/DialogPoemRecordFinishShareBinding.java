/*
 * Binds the dialog_poem_record_finish_share layout: a LinearLayout root holding five
 * RelativeLayout containers and five TextViews. The inflate overloads build the tree and call
 * bind, which looks up the ten views one after another and passes them, with the root, to the
 * private constructor. The views are then exposed as final public fields. No field is null after
 * construction, because bind throws on the first view it cannot find instead of returning a
 * binding.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DialogPoemRecordFinishShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Containers and labels are looked up by their own ids, not through each other, so each label
   * needs its id even when it sits inside one of these containers.
   */
  @NonNull
  public final RelativeLayout relativeQq;

  @NonNull
  public final RelativeLayout relativeQzone;

  @NonNull
  public final RelativeLayout relativeSinaWeibo;

  @NonNull
  public final RelativeLayout relativeWeixin;

  @NonNull
  public final RelativeLayout relativeWeixinCircle;

  @NonNull
  public final TextView textQq;

  @NonNull
  public final TextView textQzone;

  @NonNull
  public final TextView textSina;

  @NonNull
  public final TextView textWechat;

  @NonNull
  public final TextView textWxcircle;

  private DialogPoemRecordFinishShareBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeQq, @NonNull RelativeLayout relativeQzone,
      @NonNull RelativeLayout relativeSinaWeibo, @NonNull RelativeLayout relativeWeixin,
      @NonNull RelativeLayout relativeWeixinCircle, @NonNull TextView textQq,
      @NonNull TextView textQzone, @NonNull TextView textSina, @NonNull TextView textWechat,
      @NonNull TextView textWxcircle) {
    this.rootView = rootView;
    this.relativeQq = relativeQq;
    this.relativeQzone = relativeQzone;
    this.relativeSinaWeibo = relativeSinaWeibo;
    this.relativeWeixin = relativeWeixin;
    this.relativeWeixinCircle = relativeWeixinCircle;
    this.textQq = textQq;
    this.textQzone = textQzone;
    this.textSina = textSina;
    this.textWechat = textWechat;
    this.textWxcircle = textWxcircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoemRecordFinishShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must place getRoot() into a hierarchy or dialog
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoemRecordFinishShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, parent.addView
    // below does it, so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_poem_record_finish_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoemRecordFinishShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and reaching
    // the shared error path with id already set. The order of the ten lookups decides only which
    // id is reported when several are absent.
    missingId: {
      id = R.id.relative_qq;
      RelativeLayout relativeQq = ViewBindings.findChildViewById(rootView, id);
      if (relativeQq == null) {
        break missingId;
      }

      id = R.id.relative_qzone;
      RelativeLayout relativeQzone = ViewBindings.findChildViewById(rootView, id);
      if (relativeQzone == null) {
        break missingId;
      }

      id = R.id.relative_sina_weibo;
      RelativeLayout relativeSinaWeibo = ViewBindings.findChildViewById(rootView, id);
      if (relativeSinaWeibo == null) {
        break missingId;
      }

      id = R.id.relative_weixin;
      RelativeLayout relativeWeixin = ViewBindings.findChildViewById(rootView, id);
      if (relativeWeixin == null) {
        break missingId;
      }

      id = R.id.relative_weixin_circle;
      RelativeLayout relativeWeixinCircle = ViewBindings.findChildViewById(rootView, id);
      if (relativeWeixinCircle == null) {
        break missingId;
      }

      id = R.id.text_qq;
      TextView textQq = ViewBindings.findChildViewById(rootView, id);
      if (textQq == null) {
        break missingId;
      }

      id = R.id.text_qzone;
      TextView textQzone = ViewBindings.findChildViewById(rootView, id);
      if (textQzone == null) {
        break missingId;
      }

      id = R.id.text_sina;
      TextView textSina = ViewBindings.findChildViewById(rootView, id);
      if (textSina == null) {
        break missingId;
      }

      id = R.id.text_wechat;
      TextView textWechat = ViewBindings.findChildViewById(rootView, id);
      if (textWechat == null) {
        break missingId;
      }

      id = R.id.text_wxcircle;
      TextView textWxcircle = ViewBindings.findChildViewById(rootView, id);
      if (textWxcircle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The argument order must match the constructor's
      // parameters, because several share a type and a swapped pair would still compile.
      return new DialogPoemRecordFinishShareBinding((LinearLayout) rootView, relativeQq, relativeQzone,
          relativeSinaWeibo, relativeWeixin, relativeWeixinCircle, textQq, textQzone, textSina,
          textWechat, textWxcircle);
    }
    // For example, if text_sina is missing, the five containers, text_qq and text_qzone are found,
    // the break leaves id at R.id.text_sina, and the message ends with id/text_sina.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
