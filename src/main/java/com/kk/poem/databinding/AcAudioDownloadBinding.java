/*
 * Binds the R.layout.ac_audio_download tree and exposes two TextViewBottomLine views and a
 * ScrollableViewPager, all found by id below the root. inflate leads into bind, which builds the
 * instance only when all three are present and otherwise throws naming the first missing id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.ScrollableViewPager;
import com.kk.poem.view.TextViewBottomLine;

public final class AcAudioDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewBottomLine allAudioBtn;

  @NonNull
  public final TextViewBottomLine audioDownloadedBtn;

  @NonNull
  public final ScrollableViewPager audioViewPager;

  private AcAudioDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewBottomLine allAudioBtn, @NonNull TextViewBottomLine audioDownloadedBtn,
      @NonNull ScrollableViewPager audioViewPager) {
    this.rootView = rootView;
    this.allAudioBtn = allAudioBtn;
    this.audioDownloadedBtn = audioDownloadedBtn;
    this.audioViewPager = audioViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAudioDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAudioDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated view; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.ac_audio_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAudioDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id tracks the lookup in progress; if both all_audio_btn and audio_viewPager are absent, the
    // break reports all_audio_btn.
    missingId: {
      id = R.id.all_audio_btn;
      TextViewBottomLine allAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (allAudioBtn == null) {
        break missingId;
      }

      id = R.id.audio_downloaded_btn;
      TextViewBottomLine audioDownloadedBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadedBtn == null) {
        break missingId;
      }

      // The id is audio_viewPager with a capital P, and any view under it must be a
      // ScrollableViewPager or the assignment throws ClassCastException.
      id = R.id.audio_viewPager;
      ScrollableViewPager audioViewPager = ViewBindings.findChildViewById(rootView, id);
      if (audioViewPager == null) {
        break missingId;
      }

      return new AcAudioDownloadBinding((LinearLayout) rootView, allAudioBtn, audioDownloadedBtn,
          audioViewPager);
    }
    // Reached only by a break; getResourceName gives the readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
