/*
 * Binds the bar_poem_audio layout, whose LinearLayout root holds four ImageButtons, four
 * TextViews, a ProgressBar and a SeekBar. Both inflate overloads end in bind, which casts the root
 * and then looks up each child by id. The root is exposed both through getRoot and through the
 * public container field, and the two refer to one object. A missing child stops bind with an
 * exception naming the first absent id, and no partial binding is returned.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class BarPoemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is set from the same cast root that is stored in rootView, so changes made through
   * it affect the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton listButton;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final ImageButton playCircleButton;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView playName;

  @NonNull
  public final TextView onlineText;

  /**
   * The SeekBar and the two time TextViews are separate fields. Keeping them in step is left to
   * the code that uses the binding.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageButton startButton;

  @NonNull
  public final TextView totalTimeText;

  private BarPoemAudioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageButton listButton, @NonNull ImageButton downloadButton,
      @NonNull ImageButton playCircleButton, @NonNull TextView currentTimeText,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView playName,
      @NonNull TextView onlineText, @NonNull SeekBar seekBar, @NonNull ImageButton startButton,
      @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.container = container;
    this.listButton = listButton;
    this.downloadButton = downloadButton;
    this.playCircleButton = playCircleButton;
    this.currentTimeText = currentTimeText;
    this.loadingProgressBar = loadingProgressBar;
    this.playName = playName;
    this.onlineText = onlineText;
    this.seekBar = seekBar;
    this.startButton = startButton;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarPoemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarPoemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching happens in the next step.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.bar_poem_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarPoemAudioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    LinearLayout container = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException before any missing id could be reported.
    int id;
    // Lookups run from the list button to the total-time text. The first one that returns null
    // leaves the block with id set to that view's id, which the code after the block turns into
    // the error message.
    missingId: {
      id = R.id.bar_poem_audio_list_btn;
      ImageButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.bar_poem_download_btn;
      ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.bar_poem_play_circle_btn;
      ImageButton playCircleButton = ViewBindings.findChildViewById(rootView, id);
      if (playCircleButton == null) {
        break missingId;
      }

      id = R.id.bar_poem_play_curr_time_text;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.bar_poem_play_loading_progressbar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.bar_poem_play_name;
      TextView playName = ViewBindings.findChildViewById(rootView, id);
      if (playName == null) {
        break missingId;
      }

      id = R.id.bar_poem_play_online_text;
      TextView onlineText = ViewBindings.findChildViewById(rootView, id);
      if (onlineText == null) {
        break missingId;
      }

      id = R.id.bar_poem_play_seekbar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.bar_poem_play_start_btn;
      ImageButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.bar_poem_play_total_time_text;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside container. Both arguments are the same
      // LinearLayout, so rootView and container end up identical.
      return new BarPoemAudioBinding((LinearLayout) rootView, container, listButton, downloadButton,
          playCircleButton, currentTimeText, loadingProgressBar, playName, onlineText, seekBar,
          startButton, totalTimeText);
    }
    // Reached only through a break from the block above, so id is always the id of a view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
