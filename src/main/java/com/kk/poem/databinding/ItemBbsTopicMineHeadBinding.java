/*
 * Binds the item_bbs_topic_mine_head layout: a RelativeLayout root holding two required TextViews,
 * mine_topic_text and mine_topic_more_text. Both inflate overloads funnel into bind, which finds
 * each child by ID and only then builds the instance.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemBbsTopicMineHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mineTopicMoreText;

  @NonNull
  public final TextView mineTopicText;

  private ItemBbsTopicMineHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mineTopicMoreText, @NonNull TextView mineTopicText) {
    this.rootView = rootView;
    this.mineTopicMoreText = mineTopicMoreText;
    this.mineTopicText = mineTopicText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsTopicMineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsTopicMineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's root; the explicit addView after
    // it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bbs_topic_mine_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsTopicMineHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // mine_topic_more_text is searched first, so if both children are missing, the error names
    // that one.
    missingId: {
      id = R.id.mine_topic_more_text;
      TextView mineTopicMoreText = ViewBindings.findChildViewById(rootView, id);
      if (mineTopicMoreText == null) {
        break missingId;
      }

      id = R.id.mine_topic_text;
      TextView mineTopicText = ViewBindings.findChildViewById(rootView, id);
      if (mineTopicText == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast throws ClassCastException for a root that is
      // not a RelativeLayout.
      return new ItemBbsTopicMineHeadBinding((RelativeLayout) rootView, mineTopicMoreText,
          mineTopicText);
    }
    // The message uses the resource name from getResourceName, not the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
