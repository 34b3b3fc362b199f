/*
 * Binds the share_dialog layout by holding typed references to its LinearLayout root, five
 * RelativeLayout rows and five TextViews. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated view straight to bind.
 * bind looks up every child by id before the private constructor runs, so an instance always has
 * all ten view fields set. A layout missing any of them makes bind throw instead.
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

public final class ShareDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null when it runs.
   */
  private ShareDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relativeQq,
      @NonNull RelativeLayout relativeQzone, @NonNull RelativeLayout relativeSinaWeibo,
      @NonNull RelativeLayout relativeWeixin, @NonNull RelativeLayout relativeWeixinCircle,
      @NonNull TextView textQq, @NonNull TextView textQzone, @NonNull TextView textSina,
      @NonNull TextView textWechat, @NonNull TextView textWxcircle) {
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
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it, and attaching is
    // left to the explicit addView below. So attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each successful lookup falls through to the return, and the first null one breaks out of
    // this labelled block with id still holding that view's id. Lookups run in id-name order. For
    // example, with relative_qq present but relative_qzone absent, the exception names
    // relative_qzone and the later eight ids are never checked.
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

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ShareDialogBinding((LinearLayout) rootView, relativeQq, relativeQzone,
          relativeSinaWeibo, relativeWeixin, relativeWeixinCircle, textQq, textQzone, textSina,
          textWechat, textWxcircle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An id
    // these resources do not know would itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
