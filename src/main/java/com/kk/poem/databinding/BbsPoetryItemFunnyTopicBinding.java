/*
 * Inflates the bbs_poetry_item_funny_topic layout and binds its LinearLayout root together with
 * two TextViews and a RecyclerView. bind is the single place that finds the children: it checks
 * the three ids in order and returns a binding with final references when all exist. Otherwise it
 * throws a NullPointerException naming the first missing id. The binding only holds references;
 * filling the list or the text is left to callers.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class BbsPoetryItemFunnyTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView minePoetryMoreText;

  @NonNull
  public final TextView minePoetryText;

  @NonNull
  public final RecyclerView poetryRecyclerView;

  private BbsPoetryItemFunnyTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView minePoetryMoreText, @NonNull TextView minePoetryText,
      @NonNull RecyclerView poetryRecyclerView) {
    this.rootView = rootView;
    this.minePoetryMoreText = minePoetryMoreText;
    this.minePoetryText = minePoetryText;
    this.poetryRecyclerView = poetryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsPoetryItemFunnyTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsPoetryItemFunnyTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bbs_poetry_item_funny_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsPoetryItemFunnyTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break reports that exact id. With
      // mine_poetry_more_text found and mine_poetry_text absent, the message names
      // mine_poetry_text.
      id = R.id.mine_poetry_more_text;
      TextView minePoetryMoreText = ViewBindings.findChildViewById(rootView, id);
      if (minePoetryMoreText == null) {
        break missingId;
      }

      id = R.id.mine_poetry_text;
      TextView minePoetryText = ViewBindings.findChildViewById(rootView, id);
      if (minePoetryText == null) {
        break missingId;
      }

      id = R.id.poetry_recyclerview;
      RecyclerView poetryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (poetryRecyclerView == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; otherwise it throws ClassCastException
      // rather than the missing-view error.
      return new BbsPoetryItemFunnyTopicBinding((LinearLayout) rootView, minePoetryMoreText,
          minePoetryText, poetryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
