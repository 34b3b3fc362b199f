/*
 * Binds the layout_play_float layout to typed fields: the FrameLayout root plus seven children.
 * The inflate overloads create the tree and pass it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks up each play_float_* id in turn and builds the instance only when
 * all seven exist; otherwise it reports the first missing one.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class LayoutPlayFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to R.id.play_float_author. Each field here takes its value from a play_float_* id that
   * differs from the field name.
   */
  @NonNull
  public final TextView author;

  /**
   * Bound to R.id.play_float_layout, a RelativeLayout nested under the FrameLayout root.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageButton playButton;

  /**
   * Bound to R.id.play_float_playing_btn. The id names a button, but the lookup types it as a
   * FrameLayout, so the view in the layout must be a FrameLayout or subclass.
   */
  @NonNull
  public final FrameLayout playingButtonLayout;

  @NonNull
  public final ImageView playingImage;

  @NonNull
  public final ImageButton stopButton;

  @NonNull
  public final TextView title;

  private LayoutPlayFloatBinding(@NonNull FrameLayout rootView, @NonNull TextView author,
      @NonNull RelativeLayout layout, @NonNull ImageButton playButton,
      @NonNull FrameLayout playingButtonLayout, @NonNull ImageView playingImage,
      @NonNull ImageButton stopButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.layout = layout;
    this.playButton = playButton;
    this.playingButtonLayout = playingButtonLayout;
    this.playingImage = playingImage;
    this.stopButton = stopButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches manually, so bind always sees this layout's root. When
   * attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static LayoutPlayFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_play_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run from play_float_author to play_float_title. The first null result breaks out
   * with id still holding that child's id; for example, a missing stop button leaves id at
   * R.id.play_float_stop_btn.
   */
  @NonNull
  public static LayoutPlayFloatBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.play_float_author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.play_float_layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.play_float_play_btn;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_float_playing_btn;
      FrameLayout playingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (playingButtonLayout == null) {
        break missingId;
      }

      id = R.id.play_float_playing_img;
      ImageView playingImage = ViewBindings.findChildViewById(rootView, id);
      if (playingImage == null) {
        break missingId;
      }

      id = R.id.play_float_stop_btn;
      ImageButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.play_float_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A non-FrameLayout root fails this cast with ClassCastException.
      return new LayoutPlayFloatBinding((FrameLayout) rootView, author, layout, playButton,
          playingButtonLayout, playingImage, stopButton, title);
    }
    // The message carries the resolved resource name, e.g. "<package>:id/play_float_stop_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
