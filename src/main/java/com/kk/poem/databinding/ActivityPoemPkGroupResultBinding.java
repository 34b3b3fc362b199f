/*
 * Gives typed access to the views of the group result layout: the root LinearLayout plus fifteen
 * child views, among them two portraits, two member lists, two score texts and two hat images.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up every child by
 * ID and only then calls the private constructor, so a returned binding never holds a missing
 * view. The instance keeps no state beyond these final references, and getRoot returns the tree's
 * top view for use as the screen's content.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;

public final class ActivityPoemPkGroupResultBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to LinearLayout, so a layout whose
   * root is another class fails there with a ClassCastException.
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
  public final TextView hisScoreText;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final CircleImageView leaderPortrait;

  /**
   * This and rivalMemberRecyclerview are two separate lists; the binding only holds them and sets
   * no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView memberRecyclerview;

  @NonNull
  public final ImageView myHat;

  @NonNull
  public final TextView myScoreText;

  @NonNull
  public final TextView pkResultAnswer;

  @NonNull
  public final ImageView pkResultImg;

  @NonNull
  public final TextView pkResultText;

  @NonNull
  public final CircleImageView rivalLeaderPortrait;

  @NonNull
  public final RecyclerView rivalMemberRecyclerview;

  /**
   * Private so instances come only from bind, which passes each view only after confirming it is
   * non-null.
   */
  private ActivityPoemPkGroupResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAgain, @NonNull TextView btnReview, @NonNull TextView btnShare,
      @NonNull ImageView hisHat, @NonNull TextView hisScoreText, @NonNull ImageButton imageBack,
      @NonNull CircleImageView leaderPortrait, @NonNull RecyclerView memberRecyclerview,
      @NonNull ImageView myHat, @NonNull TextView myScoreText, @NonNull TextView pkResultAnswer,
      @NonNull ImageView pkResultImg, @NonNull TextView pkResultText,
      @NonNull CircleImageView rivalLeaderPortrait, @NonNull RecyclerView rivalMemberRecyclerview) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnReview = btnReview;
    this.btnShare = btnShare;
    this.hisHat = hisHat;
    this.hisScoreText = hisScoreText;
    this.imageBack = imageBack;
    this.leaderPortrait = leaderPortrait;
    this.memberRecyclerview = memberRecyclerview;
    this.myHat = myHat;
    this.myScoreText = myScoreText;
    this.pkResultAnswer = pkResultAnswer;
    this.pkResultImg = pkResultImg;
    this.pkResultText = pkResultText;
    this.rivalLeaderPortrait = rivalLeaderPortrait;
    this.rivalMemberRecyclerview = rivalMemberRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityPoemPkGroupResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it.
   */
  @NonNull
  public static ActivityPoemPkGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // the parent without adding the root. The add happens separately below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_poem_pk_group_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order, btn_again first and rival_member_recyclerview last, and stops
   * at the first one not found under rootView.
   */
  @NonNull
  public static ActivityPoemPkGroupResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The labelled block is left only by a break, since its last statement returns, so the code
    // after it runs only when some lookup came back null, with id still holding that lookup's ID.
    // For example, if btn_again and btn_review are found but btn_share is not, the third check
    // breaks with id equal to R.id.btn_share, and the exception names that resource.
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

      id = R.id.leader_portrait;
      CircleImageView leaderPortrait = ViewBindings.findChildViewById(rootView, id);
      if (leaderPortrait == null) {
        break missingId;
      }

      id = R.id.member_recyclerview;
      RecyclerView memberRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (memberRecyclerview == null) {
        break missingId;
      }

      id = R.id.my_hat;
      ImageView myHat = ViewBindings.findChildViewById(rootView, id);
      if (myHat == null) {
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

      id = R.id.rival_leader_portrait;
      CircleImageView rivalLeaderPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rivalLeaderPortrait == null) {
        break missingId;
      }

      id = R.id.rival_member_recyclerview;
      RecyclerView rivalMemberRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rivalMemberRecyclerview == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the layout's root
      // element is a LinearLayout.
      return new ActivityPoemPkGroupResultBinding((LinearLayout) rootView, btnAgain, btnReview,
          btnShare, hisHat, hisScoreText, imageBack, leaderPortrait, memberRecyclerview, myHat,
          myScoreText, pkResultAnswer, pkResultImg, pkResultText, rivalLeaderPortrait,
          rivalMemberRecyclerview);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The
    // failure surfaces as a NullPointerException rather than a null return, so callers never get a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
