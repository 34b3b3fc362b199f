/*
 * Binds the ac_conversation_list layout: a LinearLayout root holding one required FrameLayout
 * child. inflate builds the tree, and bind finds conversation_list_layout and wraps it with the
 * root. If that child is absent, bind throws a NullPointerException naming it.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * 会话列表
 */
public final class AcConversationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The only child bind requires, so a layout without conversation_list_layout fails at bind, even
   * if the rest of the layout is intact.
   */
  @NonNull
  public final FrameLayout conversationListLayout;

  private AcConversationListBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout conversationListLayout) {
    this.rootLayout = rootLayout;
    this.conversationListLayout = conversationListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AcConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; it is attached below when asked, so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.ac_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcConversationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.conversation_list_layout;
      FrameLayout conversationListLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationListLayout == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new AcConversationListBinding((LinearLayout) rootView, conversationListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
