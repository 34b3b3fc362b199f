/*
 * Binds the fragment_poem_pk_game layout to eighteen typed view fields under a LinearLayout root.
 * inflate builds the tree and delegates to bind, and bind can also be called on a tree the caller
 * inflated itself. bind looks up each child by id in a fixed order, stops at the first one that is
 * absent with a NullPointerException naming it, and otherwise passes every view to the private
 * constructor. The result keeps no state beyond these references, so one instance serves for the
 * life of the view tree it was built from.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.AutoAspectFrameLayout;

public final class FragmentPoemPkGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnPoemDrawGuess;

  @NonNull
  public final FrameLayout btnPoemFeihuajue;

  @NonNull
  public final FrameLayout btnPoemPk;

  @NonNull
  public final FrameLayout btnPoemZongheng;

  @NonNull
  public final ImageView lessonImg;

  /**
   * Typed as the app's own AutoAspectFrameLayout, so the view at lesson_layout must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final AutoAspectFrameLayout lessonLayout;

  @NonNull
  public final TextView mineInfoLevel;

  @NonNull
  public final TextView mineInfoNickname;

  @NonNull
  public final ImageView mineInfoPortrait;

  @NonNull
  public final ImageView mineInfoPortraitHat;

  @NonNull
  public final TextView pkOnlineNum;

  @NonNull
  public final TextView pkOnlineNumSuffix;

  @NonNull
  public final TextView poemDrawGuessText;

  @NonNull
  public final TextView poemFeihuajueText;

  @NonNull
  public final TextView poemMainText;

  @NonNull
  public final TextView poemPkText;

  @NonNull
  public final TextView poemZonghengText;

  @NonNull
  public final ScrollView scrollviewLayout;

  private FragmentPoemPkGameBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnPoemDrawGuess, @NonNull FrameLayout btnPoemFeihuajue,
      @NonNull FrameLayout btnPoemPk, @NonNull FrameLayout btnPoemZongheng,
      @NonNull ImageView lessonImg, @NonNull AutoAspectFrameLayout lessonLayout,
      @NonNull TextView mineInfoLevel, @NonNull TextView mineInfoNickname,
      @NonNull ImageView mineInfoPortrait, @NonNull ImageView mineInfoPortraitHat,
      @NonNull TextView pkOnlineNum, @NonNull TextView pkOnlineNumSuffix,
      @NonNull TextView poemDrawGuessText, @NonNull TextView poemFeihuajueText,
      @NonNull TextView poemMainText, @NonNull TextView poemPkText,
      @NonNull TextView poemZonghengText, @NonNull ScrollView scrollviewLayout) {
    this.rootView = rootView;
    this.btnPoemDrawGuess = btnPoemDrawGuess;
    this.btnPoemFeihuajue = btnPoemFeihuajue;
    this.btnPoemPk = btnPoemPk;
    this.btnPoemZongheng = btnPoemZongheng;
    this.lessonImg = lessonImg;
    this.lessonLayout = lessonLayout;
    this.mineInfoLevel = mineInfoLevel;
    this.mineInfoNickname = mineInfoNickname;
    this.mineInfoPortrait = mineInfoPortrait;
    this.mineInfoPortraitHat = mineInfoPortraitHat;
    this.pkOnlineNum = pkOnlineNum;
    this.pkOnlineNumSuffix = pkOnlineNumSuffix;
    this.poemDrawGuessText = poemDrawGuessText;
    this.poemFeihuajueText = poemFeihuajueText;
    this.poemMainText = poemMainText;
    this.poemPkText = poemPkText;
    this.poemZonghengText = poemZonghengText;
    this.scrollviewLayout = scrollviewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemPkGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the root's layout_ attributes have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemPkGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the root is attached by hand afterwards, so
    // bind always receives the layout root. A true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_poem_pk_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemPkGameBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // Storing each id before its lookup lets the code after the block report whichever view broke
    // out. If several are absent only the first in this order is named; with both btn_poem_pk and
    // scrollview_layout missing, the message names btn_poem_pk.
    missingId: {
      id = R.id.btn_poem_draw_guess;
      FrameLayout btnPoemDrawGuess = ViewBindings.findChildViewById(rootView, id);
      if (btnPoemDrawGuess == null) {
        break missingId;
      }

      id = R.id.btn_poem_feihuajue;
      FrameLayout btnPoemFeihuajue = ViewBindings.findChildViewById(rootView, id);
      if (btnPoemFeihuajue == null) {
        break missingId;
      }

      id = R.id.btn_poem_pk;
      FrameLayout btnPoemPk = ViewBindings.findChildViewById(rootView, id);
      if (btnPoemPk == null) {
        break missingId;
      }

      id = R.id.btn_poem_zongheng;
      FrameLayout btnPoemZongheng = ViewBindings.findChildViewById(rootView, id);
      if (btnPoemZongheng == null) {
        break missingId;
      }

      id = R.id.lesson_img;
      ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonImg == null) {
        break missingId;
      }

      id = R.id.lesson_layout;
      // findChildViewById is generic and takes its return type from the variable, so a view of
      // another class at this id fails here with ClassCastException instead of returning null.
      AutoAspectFrameLayout lessonLayout = ViewBindings.findChildViewById(rootView, id);
      if (lessonLayout == null) {
        break missingId;
      }

      id = R.id.mine_info_level;
      TextView mineInfoLevel = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoLevel == null) {
        break missingId;
      }

      id = R.id.mine_info_nickname;
      TextView mineInfoNickname = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoNickname == null) {
        break missingId;
      }

      id = R.id.mine_info_portrait;
      ImageView mineInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoPortrait == null) {
        break missingId;
      }

      id = R.id.mine_info_portrait_hat;
      ImageView mineInfoPortraitHat = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoPortraitHat == null) {
        break missingId;
      }

      id = R.id.pk_online_num;
      TextView pkOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (pkOnlineNum == null) {
        break missingId;
      }

      id = R.id.pk_online_num_suffix;
      TextView pkOnlineNumSuffix = ViewBindings.findChildViewById(rootView, id);
      if (pkOnlineNumSuffix == null) {
        break missingId;
      }

      id = R.id.poem_draw_guess_text;
      TextView poemDrawGuessText = ViewBindings.findChildViewById(rootView, id);
      if (poemDrawGuessText == null) {
        break missingId;
      }

      id = R.id.poem_feihuajue_text;
      TextView poemFeihuajueText = ViewBindings.findChildViewById(rootView, id);
      if (poemFeihuajueText == null) {
        break missingId;
      }

      id = R.id.poem_main_text;
      TextView poemMainText = ViewBindings.findChildViewById(rootView, id);
      if (poemMainText == null) {
        break missingId;
      }

      id = R.id.poem_pk_text;
      TextView poemPkText = ViewBindings.findChildViewById(rootView, id);
      if (poemPkText == null) {
        break missingId;
      }

      id = R.id.poem_zongheng_text;
      TextView poemZonghengText = ViewBindings.findChildViewById(rootView, id);
      if (poemZonghengText == null) {
        break missingId;
      }

      id = R.id.scrollview_layout;
      ScrollView scrollviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentPoemPkGameBinding((LinearLayout) rootView, btnPoemDrawGuess,
          btnPoemFeihuajue, btnPoemPk, btnPoemZongheng, lessonImg, lessonLayout, mineInfoLevel,
          mineInfoNickname, mineInfoPortrait, mineInfoPortraitHat, pkOnlineNum, pkOnlineNumSuffix,
          poemDrawGuessText, poemFeihuajueText, poemMainText, poemPkText, poemZonghengText,
          scrollviewLayout);
    }
    // Turns the numeric id into its "package:id/name" resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
