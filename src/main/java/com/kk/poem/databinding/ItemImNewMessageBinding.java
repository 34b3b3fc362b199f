/*
 * Binds item_im_new_message, a LinearLayout holding a description text view, a nickname text view
 * and a CircleImageView portrait, each exposed as a final field. The inflate overloads build the
 * tree and defer to bind. bind looks up msg_desc, then msg_nickname, then msg_portrait. It stops
 * at the first one that is absent and otherwise passes all three to the private constructor.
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
import com.kk.poem.view.CircleImageView;

public final class ItemImNewMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgDesc;

  @NonNull
  public final TextView msgNickname;

  /**
   * Typed as the app's own CircleImageView, so bind's lookup fails with ClassCastException if the
   * msg_portrait view in the layout is a different class.
   */
  @NonNull
  public final CircleImageView msgPortrait;

  private ItemImNewMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView msgDesc,
      @NonNull TextView msgNickname, @NonNull CircleImageView msgPortrait) {
    this.rootView = rootView;
    this.msgDesc = msgDesc;
    this.msgNickname = msgNickname;
    this.msgPortrait = msgPortrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be created for it. Attaching is left to
    // the code below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_im_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImNewMessageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Trace: if msg_desc and msg_nickname exist but msg_portrait does not, id holds msg_portrait's
    // ID at the break. The exception message then ends with that resource's full name.
    missingId: {
      id = R.id.msg_desc;
      TextView msgDesc = ViewBindings.findChildViewById(rootView, id);
      if (msgDesc == null) {
        break missingId;
      }

      id = R.id.msg_nickname;
      TextView msgNickname = ViewBindings.findChildViewById(rootView, id);
      if (msgNickname == null) {
        break missingId;
      }

      id = R.id.msg_portrait;
      CircleImageView msgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (msgPortrait == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a LinearLayout.
      return new ItemImNewMessageBinding((LinearLayout) rootView, msgDesc, msgNickname, msgPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
