/*
 * Holds typed references to the views of the matching layout: a LinearLayout root and nine
 * children. Five of the children are text views for times, loading and countdown messages; the
 * rest are two portrait images, a plain View and a back button. Callers either inflate the layout
 * or pass an existing tree to bind. bind resolves every child before building the instance, so
 * each public field is set and final. getRoot returns the root for use as the screen's content
 * view.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPoemPkMatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmingTimeText;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView matcherInfoPortrait;

  /**
   * Typed only as View, so bind accepts whatever view class the layout uses for this ID; callers
   * need a cast to reach any widget-specific methods.
   */
  @NonNull
  public final View matcherInfoPortraitFront;

  @NonNull
  public final ImageView myInfoPortrait;

  @NonNull
  public final TextView pkStartingCountdownText;

  @NonNull
  public final TextView pkStartingText;

  @NonNull
  public final TextView waitingTimeText;

  private ActivityPoemPkMatchingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmingTimeText, @NonNull ImageButton imageBack,
      @NonNull TextView loadingText, @NonNull ImageView matcherInfoPortrait,
      @NonNull View matcherInfoPortraitFront, @NonNull ImageView myInfoPortrait,
      @NonNull TextView pkStartingCountdownText, @NonNull TextView pkStartingText,
      @NonNull TextView waitingTimeText) {
    this.rootView = rootView;
    this.confirmingTimeText = confirmingTimeText;
    this.imageBack = imageBack;
    this.loadingText = loadingText;
    this.matcherInfoPortrait = matcherInfoPortrait;
    this.matcherInfoPortraitFront = matcherInfoPortraitFront;
    this.myInfoPortrait = myInfoPortrait;
    this.pkStartingCountdownText = pkStartingCountdownText;
    this.pkStartingText = pkStartingText;
    this.waitingTimeText = waitingTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemPkMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemPkMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent. It also keeps the returned view as the layout's root, so bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.activity_poem_pk_matching, parent, false);
    // attachToParent true with a null parent would fail here, so that combination needs a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemPkMatchingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Control leaves this block only through a break, and id then names the first child, in lookup
    // order, that findChildViewById did not find. If confirming_time_text is missing, the first
    // check breaks with id set to R.id.confirming_time_text and no later lookup runs.
    missingId: {
      id = R.id.confirming_time_text;
      TextView confirmingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (confirmingTimeText == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.matcher_info_portrait;
      ImageView matcherInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (matcherInfoPortrait == null) {
        break missingId;
      }

      id = R.id.matcher_info_portrait_front;
      View matcherInfoPortraitFront = ViewBindings.findChildViewById(rootView, id);
      if (matcherInfoPortraitFront == null) {
        break missingId;
      }

      id = R.id.my_info_portrait;
      ImageView myInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (myInfoPortrait == null) {
        break missingId;
      }

      id = R.id.pk_starting_countdown_text;
      TextView pkStartingCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (pkStartingCountdownText == null) {
        break missingId;
      }

      id = R.id.pk_starting_text;
      TextView pkStartingText = ViewBindings.findChildViewById(rootView, id);
      if (pkStartingText == null) {
        break missingId;
      }

      id = R.id.waiting_time_text;
      TextView waitingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimeText == null) {
        break missingId;
      }

      // All nine children exist here. The cast expects the tree's root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new ActivityPoemPkMatchingBinding((LinearLayout) rootView, confirmingTimeText,
          imageBack, loadingText, matcherInfoPortrait, matcherInfoPortraitFront, myInfoPortrait,
          pkStartingCountdownText, pkStartingText, waitingTimeText);
    }
    // Converts the stored ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
