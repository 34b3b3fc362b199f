/*
 * Wraps the ac_poem_record layout and hands out its nineteen child views as final fields, among
 * them custom ClickerTextView and MyWaveView widgets. inflate produces the root from the layout
 * and passes it to bind. bind looks up every child by ID, in alphabetical order of the IDs, and
 * throws a NullPointerException naming the first one that is absent. Only bind calls the private
 * constructor, so a binding exists only when all nineteen views were found, and getRoot returns
 * the LinearLayout root that contains them.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.ClickerTextView;
import com.kk.poem.view.MyWaveView;

public final class AcPoemRecordBinding implements ViewBinding {
  /**
   * The LinearLayout the layout inflates to; every field below was found by searching beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from R.id.image_back, so searching the layout for an ID called back will not find it.
   */
  @NonNull
  public final ImageButton back;

  @NonNull
  public final SeekBar musicVolumeSeekbar;

  @NonNull
  public final TextView musicVolumeText;

  /**
   * ClickerTextView is a custom widget from com.kk.poem.view, used for the name, author and
   * content fields. bind checks only that views with those IDs exist; a view of another class at
   * those IDs makes the assignment throw ClassCastException.
   */
  @NonNull
  public final ClickerTextView poemRecordAuthorTv;

  @NonNull
  public final TextView poemRecordCancelBtn;

  @NonNull
  public final ClickerTextView poemRecordContentTv;

  @NonNull
  public final TextView poemRecordDurationText;

  @NonNull
  public final TextView poemRecordFinishBtn;

  @NonNull
  public final TextView poemRecordMusicBtn;

  @NonNull
  public final ClickerTextView poemRecordNameTv;

  @NonNull
  public final TextView poemRecordRestartBtn;

  /**
   * The state control is an ImageButton, while the cancel, restart, finish and music controls are
   * plain TextViews, so only TextView methods are available on those.
   */
  @NonNull
  public final ImageButton poemRecordStateBtn;

  @NonNull
  public final TextView poemRecordStateText;

  @NonNull
  public final ImageView recordMusicCloseBtn;

  /**
   * The music panel is a RelativeLayout. Its title, play and close views are still bound as
   * separate fields, found by searching the whole tree rather than through this view.
   */
  @NonNull
  public final RelativeLayout recordMusicLayout;

  @NonNull
  public final ImageView recordMusicPlayBtn;

  @NonNull
  public final TextView recordMusicTitleText;

  @NonNull
  public final TextView recordTitleText;

  /**
   * Custom view from com.kk.poem.view, bound from R.id.wave_view; it is the last lookup in bind.
   */
  @NonNull
  public final MyWaveView waveView;

  /**
   * Takes the root plus all nineteen views in the order bind resolves them; bind is the only
   * caller, so no argument is null.
   */
  private AcPoemRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull SeekBar musicVolumeSeekbar, @NonNull TextView musicVolumeText,
      @NonNull ClickerTextView poemRecordAuthorTv, @NonNull TextView poemRecordCancelBtn,
      @NonNull ClickerTextView poemRecordContentTv, @NonNull TextView poemRecordDurationText,
      @NonNull TextView poemRecordFinishBtn, @NonNull TextView poemRecordMusicBtn,
      @NonNull ClickerTextView poemRecordNameTv, @NonNull TextView poemRecordRestartBtn,
      @NonNull ImageButton poemRecordStateBtn, @NonNull TextView poemRecordStateText,
      @NonNull ImageView recordMusicCloseBtn, @NonNull RelativeLayout recordMusicLayout,
      @NonNull ImageView recordMusicPlayBtn, @NonNull TextView recordMusicTitleText,
      @NonNull TextView recordTitleText, @NonNull MyWaveView waveView) {
    this.rootView = rootView;
    this.back = back;
    this.musicVolumeSeekbar = musicVolumeSeekbar;
    this.musicVolumeText = musicVolumeText;
    this.poemRecordAuthorTv = poemRecordAuthorTv;
    this.poemRecordCancelBtn = poemRecordCancelBtn;
    this.poemRecordContentTv = poemRecordContentTv;
    this.poemRecordDurationText = poemRecordDurationText;
    this.poemRecordFinishBtn = poemRecordFinishBtn;
    this.poemRecordMusicBtn = poemRecordMusicBtn;
    this.poemRecordNameTv = poemRecordNameTv;
    this.poemRecordRestartBtn = poemRecordRestartBtn;
    this.poemRecordStateBtn = poemRecordStateBtn;
    this.poemRecordStateText = poemRecordStateText;
    this.recordMusicCloseBtn = recordMusicCloseBtn;
    this.recordMusicLayout = recordMusicLayout;
    this.recordMusicPlayBtn = recordMusicPlayBtn;
    this.recordMusicTitleText = recordMusicTitleText;
    this.recordTitleText = recordTitleText;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPoemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without adding the view; the addView
    // below does the adding, so a caller passing true must also pass a parent.
    View root = inflater.inflate(R.layout.ac_poem_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPoemRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before searching, so a break leaves the failing ID in place. With nineteen
    // checks in a row, a layout missing several views reports only the first in this order, for
    // example image_back before wave_view.
    missingId: {
      id = R.id.image_back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.music_volume_seekbar;
      // The SeekBar and its TextView label are looked up separately; bind does not tie them
      // together.
      SeekBar musicVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (musicVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.music_volume_text;
      TextView musicVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (musicVolumeText == null) {
        break missingId;
      }

      id = R.id.poem_record_author_tv;
      ClickerTextView poemRecordAuthorTv = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordAuthorTv == null) {
        break missingId;
      }

      id = R.id.poem_record_cancel_btn;
      TextView poemRecordCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordCancelBtn == null) {
        break missingId;
      }

      id = R.id.poem_record_content_tv;
      ClickerTextView poemRecordContentTv = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordContentTv == null) {
        break missingId;
      }

      id = R.id.poem_record_duration_text;
      TextView poemRecordDurationText = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordDurationText == null) {
        break missingId;
      }

      id = R.id.poem_record_finish_btn;
      TextView poemRecordFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordFinishBtn == null) {
        break missingId;
      }

      id = R.id.poem_record_music_btn;
      TextView poemRecordMusicBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordMusicBtn == null) {
        break missingId;
      }

      id = R.id.poem_record_name_tv;
      ClickerTextView poemRecordNameTv = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordNameTv == null) {
        break missingId;
      }

      id = R.id.poem_record_restart_btn;
      TextView poemRecordRestartBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordRestartBtn == null) {
        break missingId;
      }

      id = R.id.poem_record_state_btn;
      ImageButton poemRecordStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordStateBtn == null) {
        break missingId;
      }

      id = R.id.poem_record_state_text;
      TextView poemRecordStateText = ViewBindings.findChildViewById(rootView, id);
      if (poemRecordStateText == null) {
        break missingId;
      }

      id = R.id.record_music_close_btn;
      ImageView recordMusicCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordMusicCloseBtn == null) {
        break missingId;
      }

      id = R.id.record_music_layout;
      // Assigned as RelativeLayout, so a different container type at record_music_layout throws
      // ClassCastException here rather than failing later.
      RelativeLayout recordMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordMusicLayout == null) {
        break missingId;
      }

      id = R.id.record_music_play_btn;
      ImageView recordMusicPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordMusicPlayBtn == null) {
        break missingId;
      }

      id = R.id.record_music_title_text;
      TextView recordMusicTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recordMusicTitleText == null) {
        break missingId;
      }

      id = R.id.record_title_text;
      TextView recordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleText == null) {
        break missingId;
      }

      id = R.id.wave_view;
      MyWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Every lookup succeeded. The arguments follow the constructor's parameter order, and the
      // cast requires the inflated root to be a LinearLayout.
      return new AcPoemRecordBinding((LinearLayout) rootView, back, musicVolumeSeekbar,
          musicVolumeText, poemRecordAuthorTv, poemRecordCancelBtn, poemRecordContentTv,
          poemRecordDurationText, poemRecordFinishBtn, poemRecordMusicBtn, poemRecordNameTv,
          poemRecordRestartBtn, poemRecordStateBtn, poemRecordStateText, recordMusicCloseBtn,
          recordMusicLayout, recordMusicPlayBtn, recordMusicTitleText, recordTitleText, waveView);
    }
    // Turns the numeric ID left in id into its resource name, so the message points at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
