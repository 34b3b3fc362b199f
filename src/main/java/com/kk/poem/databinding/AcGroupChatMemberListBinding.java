/*
 * Binds the ac_group_chat_member_list layout: a LinearLayout root holding an empty-state text, an
 * overlay text inside an overlay container, a LetterListView and a ListView. inflate creates the
 * tree and passes it to bind. bind finds the five children in order and builds the binding once
 * all are present. The first missing id ends the lookups with a NullPointerException that names
 * it.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.LetterListView;

public final class AcGroupChatMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * 无内容时候
   */
  @NonNull
  public final TextView emptyView;

  /**
   * TextView under groupTextOverlay, found separately from the groupViewOverlay container; both
   * are required.
   */
  @NonNull
  public final TextView groupTextOverlay;

  /**
   * Typed as a LinearLayout, so the layout must use that class for groupViewOverlay.
   */
  @NonNull
  public final LinearLayout groupViewOverlay;

  /**
   * Custom view from com.kk.poem.view; the layout must declare this exact class (or a subclass)
   * under letterView.
   */
  @NonNull
  public final LetterListView letterView;

  /**
   * Plain ListView; bind only finds it and sets no adapter.
   */
  @NonNull
  public final ListView memberList;

  private AcGroupChatMemberListBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView emptyView, @NonNull TextView groupTextOverlay,
      @NonNull LinearLayout groupViewOverlay, @NonNull LetterListView letterView,
      @NonNull ListView memberList) {
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.groupTextOverlay = groupTextOverlay;
    this.groupViewOverlay = groupViewOverlay;
    this.letterView = letterView;
    this.memberList = memberList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AcGroupChatMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcGroupChatMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.ac_group_chat_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcGroupChatMemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here mix camelCase (emptyView) and snake_case (member_list); renaming an id
      // in the layout requires changing the matching R.id reference here.
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.groupTextOverlay;
      TextView groupTextOverlay = ViewBindings.findChildViewById(rootView, id);
      if (groupTextOverlay == null) {
        break missingId;
      }

      id = R.id.groupViewOverlay;
      LinearLayout groupViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (groupViewOverlay == null) {
        break missingId;
      }

      id = R.id.letterView;
      // The lookup is generic, so if the view under letterView is not a LetterListView, this
      // assignment throws ClassCastException instead of taking the missing-view path.
      LetterListView letterView = ViewBindings.findChildViewById(rootView, id);
      if (letterView == null) {
        break missingId;
      }

      id = R.id.member_list;
      ListView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AcGroupChatMemberListBinding((LinearLayout) rootView, emptyView, groupTextOverlay,
          groupViewOverlay, letterView, memberList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
