/*
 * Gives typed access to the ten required child views of the activity_login layout, rooted at a
 * LinearLayout. inflate builds the tree and hands the root to bind. bind finds each child beneath
 * the root in alphabetical field order and builds the binding only if every one exists. Otherwise
 * it throws a NullPointerException naming the first id that is missing. The first inflate overload
 * gives a detached root that the caller must attach, for example with setContentView.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar bbsLoadingProgress;

  @NonNull
  public final TextView bbsLoginAppDesc;

  @NonNull
  public final TextView bbsLoginThirdPartyDesc;

  @NonNull
  public final ImageButton phoneLoginBtn;

  @NonNull
  public final CheckBox privacyCheckbox;

  @NonNull
  public final ImageButton qqLoginBtn;

  @NonNull
  public final ImageButton sinaLoginBtn;

  @NonNull
  public final TextView textUserPrivacyProtocol;

  @NonNull
  public final TextView textUserProtocol;

  @NonNull
  public final ImageButton weixinLoginBtn;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bbsLoadingProgress, @NonNull TextView bbsLoginAppDesc,
      @NonNull TextView bbsLoginThirdPartyDesc, @NonNull ImageButton phoneLoginBtn,
      @NonNull CheckBox privacyCheckbox, @NonNull ImageButton qqLoginBtn,
      @NonNull ImageButton sinaLoginBtn, @NonNull TextView textUserPrivacyProtocol,
      @NonNull TextView textUserProtocol, @NonNull ImageButton weixinLoginBtn) {
    this.rootView = rootView;
    this.bbsLoadingProgress = bbsLoadingProgress;
    this.bbsLoginAppDesc = bbsLoginAppDesc;
    this.bbsLoginThirdPartyDesc = bbsLoginThirdPartyDesc;
    this.phoneLoginBtn = phoneLoginBtn;
    this.privacyCheckbox = privacyCheckbox;
    this.qqLoginBtn = qqLoginBtn;
    this.sinaLoginBtn = sinaLoginBtn;
    this.textUserPrivacyProtocol = textUserPrivacyProtocol;
    this.textUserProtocol = textUserProtocol;
    this.weixinLoginBtn = weixinLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout params from a parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching is done by addView below so that
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: any failed lookup breaks to the error path after
    // it, with id still holding that lookup's resource id.
    missingId: {
      id = R.id.bbs_loading_progress;
      ProgressBar bbsLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (bbsLoadingProgress == null) {
        break missingId;
      }

      id = R.id.bbs_login_app_desc;
      TextView bbsLoginAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (bbsLoginAppDesc == null) {
        break missingId;
      }

      id = R.id.bbs_login_third_party_desc;
      TextView bbsLoginThirdPartyDesc = ViewBindings.findChildViewById(rootView, id);
      if (bbsLoginThirdPartyDesc == null) {
        break missingId;
      }

      id = R.id.phone_login_btn;
      ImageButton phoneLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginBtn == null) {
        break missingId;
      }

      // The field privacyCheckbox is filled from the id privacy_checkbox_id, so the field and id
      // names differ. A renamed id must be changed here too.
      id = R.id.privacy_checkbox_id;
      CheckBox privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.qq_login_btn;
      ImageButton qqLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginBtn == null) {
        break missingId;
      }

      id = R.id.sina_login_btn;
      ImageButton sinaLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (sinaLoginBtn == null) {
        break missingId;
      }

      id = R.id.text_user_privacy_protocol;
      TextView textUserPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textUserPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.text_user_protocol;
      TextView textUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textUserProtocol == null) {
        break missingId;
      }

      id = R.id.weixin_login_btn;
      ImageButton weixinLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (weixinLoginBtn == null) {
        break missingId;
      }

      // Reaching this point means all ten lookups succeeded. The cast needs the layout root to be
      // a LinearLayout, or ClassCastException is thrown.
      return new ActivityLoginBinding((LinearLayout) rootView, bbsLoadingProgress, bbsLoginAppDesc,
          bbsLoginThirdPartyDesc, phoneLoginBtn, privacyCheckbox, qqLoginBtn, sinaLoginBtn,
          textUserPrivacyProtocol, textUserProtocol, weixinLoginBtn);
    }
    // id was last set by the failed lookup. For example, a missing qq_login_btn yields "Missing
    // required view with ID: com.kk.poem:id/qq_login_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
