/*
 * Binds the mine_message_praise_fragment layout: a MultiListView for the list, a TextView for the
 * title and an ImageButton under image_back. bind resolves them in the order list, title, button
 * and constructs the binding only after all three exist, so it never returns a partly filled
 * instance. The root must be a LinearLayout.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class MineMessagePraiseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiListView praiseList;

  @NonNull
  public final TextView praiseTitle;

  /**
   * Looked up under the ID image_back, which does not follow the bbs_message_praise prefix of the
   * other two children.
   */
  @NonNull
  public final ImageButton backButton;

  private MineMessagePraiseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView praiseList, @NonNull TextView praiseTitle,
      @NonNull ImageButton backButton) {
    this.rootView = rootView;
    this.praiseList = praiseList;
    this.praiseTitle = praiseTitle;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineMessagePraiseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineMessagePraiseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent through would make the inflater return the parent, so false is fixed
    // here and the root is added by hand when asked.
    View root = inflater.inflate(R.layout.mine_message_praise_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMessagePraiseFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.bbs_message_praise_list;
      MultiListView praiseList = ViewBindings.findChildViewById(rootView, id);
      if (praiseList == null) {
        break missingId;
      }

      id = R.id.bbs_message_praise_title;
      TextView praiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (praiseTitle == null) {
        break missingId;
      }

      // Checked last, so if both the title and this button are missing, the exception names only
      // the title's ID.
      id = R.id.image_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new MineMessagePraiseFragmentBinding((LinearLayout) rootView, praiseList, praiseTitle,
          backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
