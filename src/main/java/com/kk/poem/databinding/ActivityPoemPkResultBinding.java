/*
 * Wraps the result layout's views in typed fields: a LinearLayout root and thirteen children.
 * These cover a portrait, hat image and score text for each side, three text buttons, a back
 * button, and a result image, text and answer. inflate builds the tree and calls bind, and bind
 * confirms every child exists before the private constructor stores them. The binding holds only
 * these final references, and getRoot returns the root view.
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

public final class ActivityPoemPkResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgain;

  @NonNull
  public final TextView btnReview;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView hisHat;

  @NonNull
  public final ImageView hisInfoPortrait;

  @NonNull
  public final TextView hisScoreText;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final ImageView myHat;

  @NonNull
  public final ImageView myInfoPortrait;

  @NonNull
  public final TextView myScoreText;

  @NonNull
  public final TextView pkResultAnswer;

  @NonNull
  public final ImageView pkResultImg;

  @NonNull
  public final TextView pkResultText;

  /**
   * Argument order must follow the call in bind. Many parameters are TextView or ImageView, so a
   * swap would compile and put a view in the wrong field.
   */
  private ActivityPoemPkResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgain,
      @NonNull TextView btnReview, @NonNull TextView btnShare, @NonNull ImageView hisHat,
      @NonNull ImageView hisInfoPortrait, @NonNull TextView hisScoreText,
      @NonNull ImageButton imageBack, @NonNull ImageView myHat, @NonNull ImageView myInfoPortrait,
      @NonNull TextView myScoreText, @NonNull TextView pkResultAnswer,
      @NonNull ImageView pkResultImg, @NonNull TextView pkResultText) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnReview = btnReview;
    this.btnShare = btnShare;
    this.hisHat = hisHat;
    this.hisInfoPortrait = hisInfoPortrait;
    this.hisScoreText = hisScoreText;
    this.imageBack = imageBack;
    this.myHat = myHat;
    this.myInfoPortrait = myInfoPortrait;
    this.myScoreText = myScoreText;
    this.pkResultAnswer = pkResultAnswer;
    this.pkResultImg = pkResultImg;
    this.pkResultText = pkResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means default layout parameters and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so root stays the layout's own top
    // view, as bind expects. The parent still informs the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_poem_pk_result, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemPkResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A break leaves this block with id set to the lookup that failed, and the return at its end
    // means the code after the block runs only on failure. If my_hat is absent but the seven views
    // before it are found, id is R.id.my_hat when the throw runs.
    missingId: {
      id = R.id.btn_again;
      TextView btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_review;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.his_hat;
      ImageView hisHat = ViewBindings.findChildViewById(rootView, id);
      if (hisHat == null) {
        break missingId;
      }

      id = R.id.his_info_portrait;
      ImageView hisInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (hisInfoPortrait == null) {
        break missingId;
      }

      id = R.id.his_score_text;
      TextView hisScoreText = ViewBindings.findChildViewById(rootView, id);
      if (hisScoreText == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.my_hat;
      ImageView myHat = ViewBindings.findChildViewById(rootView, id);
      if (myHat == null) {
        break missingId;
      }

      id = R.id.my_info_portrait;
      ImageView myInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (myInfoPortrait == null) {
        break missingId;
      }

      id = R.id.my_score_text;
      TextView myScoreText = ViewBindings.findChildViewById(rootView, id);
      if (myScoreText == null) {
        break missingId;
      }

      id = R.id.pk_result_answer;
      TextView pkResultAnswer = ViewBindings.findChildViewById(rootView, id);
      if (pkResultAnswer == null) {
        break missingId;
      }

      id = R.id.pk_result_img;
      ImageView pkResultImg = ViewBindings.findChildViewById(rootView, id);
      if (pkResultImg == null) {
        break missingId;
      }

      id = R.id.pk_result_text;
      TextView pkResultText = ViewBindings.findChildViewById(rootView, id);
      if (pkResultText == null) {
        break missingId;
      }

      // All thirteen views were found; a root that is not a LinearLayout fails this cast.
      return new ActivityPoemPkResultBinding((LinearLayout) rootView, btnAgain, btnReview, btnShare,
          hisHat, hisInfoPortrait, hisScoreText, imageBack, myHat, myInfoPortrait, myScoreText,
          pkResultAnswer, pkResultImg, pkResultText);
    }
    // Resolves the numeric ID to its resource name, which is appended to the message of the
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
