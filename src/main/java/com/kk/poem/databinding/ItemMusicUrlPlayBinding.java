/*
 * Binds the item_music_url_play layout: a RelativeLayout root with an image view found under
 * btn_play and a text view under title_text. Both inflate overloads end in bind, which looks the
 * two views up in that order and throws on the first one absent, so a returned binding always
 * holds both.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemMusicUrlPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name differs from its id: this holds the view found under R.id.btn_play.
   */
  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView titleText;

  private ItemMusicUrlPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView playButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicUrlPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicUrlPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached by the addView step below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_url_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicUrlPlayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id set.
    int id;
    missingId: {
      // btn_play is checked before title_text, so if both are absent the error names btn_play.
      id = R.id.btn_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both lookups succeeded to get here; the cast requires the given root to be a
      // RelativeLayout.
      return new ItemMusicUrlPlayBinding((RelativeLayout) rootView, playButton, titleText);
    }
    // Converts the last id tried, the one found absent, into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
