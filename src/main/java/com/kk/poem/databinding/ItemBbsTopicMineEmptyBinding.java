/*
 * Binds the item_bbs_topic_mine_empty layout: a LinearLayout root with one required TextView,
 * mine_topic_empty_text. inflate creates the tree, and bind resolves that one child, throwing a
 * NullPointerException with the resource name if it is absent.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemBbsTopicMineEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mineTopicEmptyText;

  private ItemBbsTopicMineEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mineTopicEmptyText) {
    this.rootView = rootView;
    this.mineTopicEmptyText = mineTopicEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsTopicMineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsTopicMineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; when attachToParent is true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bbs_topic_mine_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsTopicMineEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id always names mine_topic_empty_text when the block is left early.
    missingId: {
      id = R.id.mine_topic_empty_text;
      TextView mineTopicEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (mineTopicEmptyText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching getRoot's return type.
      return new ItemBbsTopicMineEmptyBinding((LinearLayout) rootView, mineTopicEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
