/*
 * Inflates or binds the bbs_game_item_main layout, finding seven required child views under its
 * LinearLayout root and holding them as public final fields next to the root. bind checks the ids
 * one at a time in a fixed order inside a labelled block. The first lookup that returns null exits
 * the block with id still holding that resource, which becomes a resource name in the thrown
 * NullPointerException. Callers either inflate fresh through inflate or pass an already inflated
 * root to bind.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class BbsGameItemMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of another type
   * fails with ClassCastException rather than with the missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout drawGameButton;

  @NonNull
  public final FrameLayout pkGameButton;

  @NonNull
  public final LinearLayout lineGroup;

  @NonNull
  public final TextView lineGroupText;

  @NonNull
  public final TextView pkOnlineNum;

  @NonNull
  public final TextView poemDrawGuessText;

  @NonNull
  public final TextView poemPkText;

  private BbsGameItemMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout drawGameButton, @NonNull FrameLayout pkGameButton,
      @NonNull LinearLayout lineGroup, @NonNull TextView lineGroupText,
      @NonNull TextView pkOnlineNum, @NonNull TextView poemDrawGuessText,
      @NonNull TextView poemPkText) {
    this.rootView = rootView;
    this.drawGameButton = drawGameButton;
    this.pkGameButton = pkGameButton;
    this.lineGroup = lineGroup;
    this.lineGroupText = lineGroupText;
    this.pkOnlineNum = pkOnlineNum;
    this.poemDrawGuessText = poemDrawGuessText;
    this.poemPkText = poemPkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsGameItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsGameItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent still gives root the parent's layout
    // params. addView then attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bbs_game_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsGameItemMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If btn_draw_game is found but
      // btn_pk_game is not, id holds btn_pk_game when the block breaks, and no later lookups run.
      id = R.id.btn_draw_game;
      FrameLayout drawGameButton = ViewBindings.findChildViewById(rootView, id);
      if (drawGameButton == null) {
        break missingId;
      }

      id = R.id.btn_pk_game;
      FrameLayout pkGameButton = ViewBindings.findChildViewById(rootView, id);
      if (pkGameButton == null) {
        break missingId;
      }

      id = R.id.line_group;
      LinearLayout lineGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineGroup == null) {
        break missingId;
      }

      id = R.id.line_group_text;
      TextView lineGroupText = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupText == null) {
        break missingId;
      }

      id = R.id.pk_online_num;
      TextView pkOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (pkOnlineNum == null) {
        break missingId;
      }

      id = R.id.poem_draw_guess_text;
      TextView poemDrawGuessText = ViewBindings.findChildViewById(rootView, id);
      if (poemDrawGuessText == null) {
        break missingId;
      }

      id = R.id.poem_pk_text;
      TextView poemPkText = ViewBindings.findChildViewById(rootView, id);
      if (poemPkText == null) {
        break missingId;
      }

      return new BbsGameItemMainBinding((LinearLayout) rootView, drawGameButton, pkGameButton,
          lineGroup, lineGroupText, pkOnlineNum, poemDrawGuessText, poemPkText);
    }
    // Only reached through a break, so id is always the first id whose lookup failed.
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
