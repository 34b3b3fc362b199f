/*
 * Binds the mine_message_comment_fragment layout and exposes its single MultiListView as
 * commentList. bind looks up that one child and throws a NullPointerException naming the ID when
 * it is absent; otherwise it wraps the root, which must be a LinearLayout.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class MineMessageCommentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the ID bbs_mine_message_comment_list, so the field name and the layout ID differ;
   * renaming either one means keeping the lookup in bind in step.
   */
  @NonNull
  public final MultiListView commentList;

  private MineMessageCommentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView commentList) {
    this.rootView = rootView;
    this.commentList = commentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineMessageCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineMessageCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_message_comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMessageCommentFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.bbs_mine_message_comment_list;
      MultiListView commentList = ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, this error path can only ever report bbs_mine_message_comment_list.
      if (commentList == null) {
        break missingId;
      }

      return new MineMessageCommentFragmentBinding((LinearLayout) rootView, commentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
