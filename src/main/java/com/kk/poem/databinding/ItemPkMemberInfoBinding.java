/*
 * Binds the item_pk_member_info layout: a RelativeLayout root plus a ready button shown as text, a
 * member image, a name and a win count. inflate creates the tree and passes it to bind, which
 * checks the four ids in order. bind either returns a binding with every view or throws naming the
 * first absent one.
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
import com.kk.poem.view.CircleImageView;

public final class ItemPkMemberInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView, not a Button type, so the view under btn_ready_group only needs to be a TextView
   * or subclass.
   */
  @NonNull
  public final TextView btnReadyGroup;

  /**
   * Must be the app's CircleImageView under member_img, or bind fails with a ClassCastException on
   * assignment.
   */
  @NonNull
  public final CircleImageView memberImg;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberWinCount;

  private ItemPkMemberInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnReadyGroup, @NonNull CircleImageView memberImg,
      @NonNull TextView memberName, @NonNull TextView memberWinCount) {
    this.rootView = rootView;
    this.btnReadyGroup = btnReadyGroup;
    this.memberImg = memberImg;
    this.memberName = memberName;
    this.memberWinCount = memberWinCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. The addView below attaches when asked and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_pk_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkMemberInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id set.
    int id;
    // Breaking from this block with id set is the single exit for any absent view. For example, a
    // layout without member_name passes btn_ready_group and member_img, then breaks with id equal
    // to R.id.member_name.
    missingId: {
      id = R.id.btn_ready_group;
      TextView btnReadyGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyGroup == null) {
        break missingId;
      }

      id = R.id.member_img;
      CircleImageView memberImg = ViewBindings.findChildViewById(rootView, id);
      if (memberImg == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_win_count;
      TextView memberWinCount = ViewBindings.findChildViewById(rootView, id);
      if (memberWinCount == null) {
        break missingId;
      }

      // Reached only when all four views exist; rootView must be a RelativeLayout for this cast.
      return new ItemPkMemberInfoBinding((RelativeLayout) rootView, btnReadyGroup, memberImg,
          memberName, memberWinCount);
    }
    // Looks up the name of whichever id ended the block, for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
