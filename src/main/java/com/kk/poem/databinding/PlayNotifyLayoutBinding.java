/*
 * Binds the play_notify_layout resource to nine typed child views. The inflate overloads build the
 * view tree and hand its root to bind, which finds each required view by id and builds the binding
 * only if all of them are present. The first id with no view becomes a NullPointerException naming
 * that id's resource. Callers read the public final fields afterwards, and getRoot returns the
 * LinearLayout that holds them.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class PlayNotifyLayoutBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as LinearLayout, which holds because bind casts the
   * root before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton playNotifyCloseBtn;

  @NonNull
  public final ProgressBar playNotifyLoadingProgressbar;

  @NonNull
  public final TextView playNotifyName;

  @NonNull
  public final FrameLayout playNotifyPlayBg;

  @NonNull
  public final ImageButton playNotifyPlayBtn;

  @NonNull
  public final ProgressBar playNotifyProgressbar;

  @NonNull
  public final TextView playNotifyTimeDurationText;

  @NonNull
  public final TextView playNotifyTimeProgressText;

  @NonNull
  public final TextView playUserNickname;

  /**
   * Private so that bind is the only caller, which means every instance holds nine non-null views.
   */
  private PlayNotifyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton playNotifyCloseBtn, @NonNull ProgressBar playNotifyLoadingProgressbar,
      @NonNull TextView playNotifyName, @NonNull FrameLayout playNotifyPlayBg,
      @NonNull ImageButton playNotifyPlayBtn, @NonNull ProgressBar playNotifyProgressbar,
      @NonNull TextView playNotifyTimeDurationText, @NonNull TextView playNotifyTimeProgressText,
      @NonNull TextView playUserNickname) {
    this.rootView = rootView;
    this.playNotifyCloseBtn = playNotifyCloseBtn;
    this.playNotifyLoadingProgressbar = playNotifyLoadingProgressbar;
    this.playNotifyName = playNotifyName;
    this.playNotifyPlayBg = playNotifyPlayBg;
    this.playNotifyPlayBtn = playNotifyPlayBtn;
    this.playNotifyProgressbar = playNotifyProgressbar;
    this.playNotifyTimeDurationText = playNotifyTimeDurationText;
    this.playNotifyTimeProgressText = playNotifyTimeProgressText;
    this.playUserNickname = playUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater drops the root's layout_ attributes, so the caller must supply
    // layout params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so parent only supplies layout params
    // here. When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.play_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayNotifyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.play_notify_close_btn;
      // findChildViewById searches the root's descendants, not the root itself. A view under this
      // id that is not an ImageButton fails the assignment with ClassCastException instead of
      // counting as missing.
      ImageButton playNotifyCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyCloseBtn == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If the close button is found but this view is not, id
      // still holds R.id.play_notify_loading_progressbar at the break, so the error names that id.
      id = R.id.play_notify_loading_progressbar;
      ProgressBar playNotifyLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.play_notify_name;
      TextView playNotifyName = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyName == null) {
        break missingId;
      }

      id = R.id.play_notify_play_bg;
      FrameLayout playNotifyPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyPlayBg == null) {
        break missingId;
      }

      id = R.id.play_notify_play_btn;
      ImageButton playNotifyPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyPlayBtn == null) {
        break missingId;
      }

      id = R.id.play_notify_progressbar;
      ProgressBar playNotifyProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyProgressbar == null) {
        break missingId;
      }

      id = R.id.play_notify_time_duration_text;
      TextView playNotifyTimeDurationText = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyTimeDurationText == null) {
        break missingId;
      }

      id = R.id.play_notify_time_progress_text;
      TextView playNotifyTimeProgressText = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyTimeProgressText == null) {
        break missingId;
      }

      id = R.id.play_user_nickname;
      TextView playUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (playUserNickname == null) {
        break missingId;
      }

      return new PlayNotifyLayoutBinding((LinearLayout) rootView, playNotifyCloseBtn,
          playNotifyLoadingProgressbar, playNotifyName, playNotifyPlayBg, playNotifyPlayBtn,
          playNotifyProgressbar, playNotifyTimeDurationText, playNotifyTimeProgressText,
          playUserNickname);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, such as one ending in id/play_user_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
