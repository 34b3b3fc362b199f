/*
 * Binds the racing layout's views to typed fields: a LinearLayout root and fifteen children. The
 * children include a portrait, progress bar and progress text for each side, a countdown view, two
 * text buttons, two inner LinearLayouts, a poem name and author, and a RecyclerView. The two
 * inflate overloads build the tree and pass it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind finds every child before the private constructor runs, so a constructed binding
 * has no null fields. Nothing else is stored, and getRoot returns the root.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.CountdownCircleView;

public final class ActivityPoemPkRacingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSpeech;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Declared with the project's own view type, so the layout must use that class for
   * countdown_view, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CountdownCircleView countdownView;

  @NonNull
  public final ImageView hisInfoPortrait;

  @NonNull
  public final ProgressBar hisSubjectProgress;

  @NonNull
  public final TextView hisSubjectProgressText;

  @NonNull
  public final ImageButton imageBack;

  /**
   * Both inputSelectLayout and poemContentLayout are typed LinearLayout rather than View, so
   * callers can use LinearLayout methods on them directly. The same type check as for
   * countdownView applies.
   */
  @NonNull
  public final LinearLayout inputSelectLayout;

  @NonNull
  public final RecyclerView inputSelectRecyclerview;

  @NonNull
  public final ImageView myInfoPortrait;

  @NonNull
  public final ProgressBar mySubjectProgress;

  @NonNull
  public final TextView mySubjectProgressText;

  @NonNull
  public final TextView poemAuthor;

  @NonNull
  public final LinearLayout poemContentLayout;

  @NonNull
  public final TextView poemName;

  /**
   * Takes views in the same order bind looks them up. Keeping the two lists aligned matters
   * because several parameters share a type, so a swapped argument would still compile and fill
   * the wrong field.
   */
  private ActivityPoemPkRacingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSpeech, @NonNull TextView btnSubmit,
      @NonNull CountdownCircleView countdownView, @NonNull ImageView hisInfoPortrait,
      @NonNull ProgressBar hisSubjectProgress, @NonNull TextView hisSubjectProgressText,
      @NonNull ImageButton imageBack, @NonNull LinearLayout inputSelectLayout,
      @NonNull RecyclerView inputSelectRecyclerview, @NonNull ImageView myInfoPortrait,
      @NonNull ProgressBar mySubjectProgress, @NonNull TextView mySubjectProgressText,
      @NonNull TextView poemAuthor, @NonNull LinearLayout poemContentLayout,
      @NonNull TextView poemName) {
    this.rootView = rootView;
    this.btnSpeech = btnSpeech;
    this.btnSubmit = btnSubmit;
    this.countdownView = countdownView;
    this.hisInfoPortrait = hisInfoPortrait;
    this.hisSubjectProgress = hisSubjectProgress;
    this.hisSubjectProgressText = hisSubjectProgressText;
    this.imageBack = imageBack;
    this.inputSelectLayout = inputSelectLayout;
    this.inputSelectRecyclerview = inputSelectRecyclerview;
    this.myInfoPortrait = myInfoPortrait;
    this.mySubjectProgress = mySubjectProgress;
    this.mySubjectProgressText = mySubjectProgressText;
    this.poemAuthor = poemAuthor;
    this.poemContentLayout = poemContentLayout;
    this.poemName = poemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemPkRacingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemPkRacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, here it only shapes the root's layout parameters; the root is attached
    // on the next line when requested. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_poem_pk_racing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemPkRacingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The end of this block can be reached only through a break, because its last statement
    // returns; the shared id variable is what the throw below reports. For example, if everything
    // up to poem_content_layout exists but poem_name is missing, fourteen lookups succeed and id
    // is R.id.poem_name at the break.
    missingId: {
      id = R.id.btn_speech;
      TextView btnSpeech = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeech == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      CountdownCircleView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.his_info_portrait;
      ImageView hisInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (hisInfoPortrait == null) {
        break missingId;
      }

      id = R.id.his_subject_progress;
      ProgressBar hisSubjectProgress = ViewBindings.findChildViewById(rootView, id);
      if (hisSubjectProgress == null) {
        break missingId;
      }

      id = R.id.his_subject_progress_text;
      TextView hisSubjectProgressText = ViewBindings.findChildViewById(rootView, id);
      if (hisSubjectProgressText == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.input_select_layout;
      LinearLayout inputSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputSelectLayout == null) {
        break missingId;
      }

      id = R.id.input_select_recyclerview;
      RecyclerView inputSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (inputSelectRecyclerview == null) {
        break missingId;
      }

      id = R.id.my_info_portrait;
      ImageView myInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (myInfoPortrait == null) {
        break missingId;
      }

      id = R.id.my_subject_progress;
      ProgressBar mySubjectProgress = ViewBindings.findChildViewById(rootView, id);
      if (mySubjectProgress == null) {
        break missingId;
      }

      id = R.id.my_subject_progress_text;
      TextView mySubjectProgressText = ViewBindings.findChildViewById(rootView, id);
      if (mySubjectProgressText == null) {
        break missingId;
      }

      id = R.id.poem_author;
      TextView poemAuthor = ViewBindings.findChildViewById(rootView, id);
      if (poemAuthor == null) {
        break missingId;
      }

      id = R.id.poem_content_layout;
      LinearLayout poemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (poemContentLayout == null) {
        break missingId;
      }

      id = R.id.poem_name;
      TextView poemName = ViewBindings.findChildViewById(rootView, id);
      if (poemName == null) {
        break missingId;
      }

      // Every one of the fifteen lookups returned non-null; the root cast requires a LinearLayout
      // at the top of the layout.
      return new ActivityPoemPkRacingBinding((LinearLayout) rootView, btnSpeech, btnSubmit,
          countdownView, hisInfoPortrait, hisSubjectProgress, hisSubjectProgressText, imageBack,
          inputSelectLayout, inputSelectRecyclerview, myInfoPortrait, mySubjectProgress,
          mySubjectProgressText, poemAuthor, poemContentLayout, poemName);
    }
    // getResourceName builds the message from the ID. The thrown NullPointerException means bind
    // never returns a binding with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
