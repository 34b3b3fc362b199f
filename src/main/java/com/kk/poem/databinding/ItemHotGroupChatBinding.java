/*
 * Binds item_hot_group_chat, a LinearLayout item that exposes eleven typed views through final
 * fields. These are a "more" button and its RelativeLayout container, two plain divider-type
 * Views, a nested LinearLayout with its text, and an image plus four text views for the group's
 * name, count, latest message and time. Both inflate overloads create the tree and call bind. bind
 * resolves the eleven children one after another in the order the fields are declared. A single
 * absent child stops the process and raises NullPointerException with that child's resource name.
 * Only then does the private constructor run, so no instance holds a null view.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemHotGroupChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMoreBtn;

  @NonNull
  public final RelativeLayout itemMoreLayout;

  /**
   * Declared as plain View, so bind accepts any view type under the line_1 ID. Unlike the typed
   * fields, this lookup cannot fail a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * A nested LinearLayout inside the root. Its ID is looked up separately from
   * line_group_chat_text, so both must exist in the layout.
   */
  @NonNull
  public final LinearLayout lineGroupChat;

  @NonNull
  public final TextView lineGroupChatText;

  @NonNull
  public final TextView recmGroupChatCount;

  /**
   * The only image view in this item. The lookup casts to ImageView, so a different view type
   * under this ID throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView recmGroupChatImg;

  @NonNull
  public final TextView recmGroupChatLatestMsg;

  @NonNull
  public final TextView recmGroupChatName;

  @NonNull
  public final TextView recmGroupChatTime;

  /**
   * Parameters arrive in the same order as the lookups in bind. Adding or reordering a view means
   * editing the fields, this constructor and the call in bind together.
   */
  private ItemHotGroupChatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMoreBtn, @NonNull RelativeLayout itemMoreLayout, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout lineGroupChat,
      @NonNull TextView lineGroupChatText, @NonNull TextView recmGroupChatCount,
      @NonNull ImageView recmGroupChatImg, @NonNull TextView recmGroupChatLatestMsg,
      @NonNull TextView recmGroupChatName, @NonNull TextView recmGroupChatTime) {
    this.rootView = rootView;
    this.itemMoreBtn = itemMoreBtn;
    this.itemMoreLayout = itemMoreLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.lineGroupChat = lineGroupChat;
    this.lineGroupChatText = lineGroupChatText;
    this.recmGroupChatCount = recmGroupChatCount;
    this.recmGroupChatImg = recmGroupChatImg;
    this.recmGroupChatLatestMsg = recmGroupChatLatestMsg;
    this.recmGroupChatName = recmGroupChatName;
    this.recmGroupChatTime = recmGroupChatTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can generate layout params
    // suited to it. Attaching is done just below, only when attachToParent is true, and a null
    // parent on that path makes addView throw.
    View root = inflater.inflate(R.layout.item_hot_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotGroupChatBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Eleven lookups run in sequence, and id always holds the ID of the most recent one. Trace: if
    // recm_group_chat_img is missing, the first seven lookups succeed, id is set to that view's ID
    // and the break fires. The four remaining IDs, from recm_group_chat_latest_msg to
    // recm_group_chat_time, are never examined, and the exception names recm_group_chat_img.
    missingId: {
      id = R.id.item_more_btn;
      TextView itemMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreBtn == null) {
        break missingId;
      }

      id = R.id.item_more_layout;
      // The generic lookup casts to RelativeLayout, so a view of another type under
      // item_more_layout throws ClassCastException instead of reaching the missing-ID path.
      RelativeLayout itemMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreLayout == null) {
        break missingId;
      }

      id = R.id.line_1;
      // Because the target type is View, any view found under line_1 is accepted. Only its absence
      // can break here.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_group_chat;
      LinearLayout lineGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupChat == null) {
        break missingId;
      }

      id = R.id.line_group_chat_text;
      TextView lineGroupChatText = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupChatText == null) {
        break missingId;
      }

      id = R.id.recm_group_chat_count;
      TextView recmGroupChatCount = ViewBindings.findChildViewById(rootView, id);
      if (recmGroupChatCount == null) {
        break missingId;
      }

      id = R.id.recm_group_chat_img;
      ImageView recmGroupChatImg = ViewBindings.findChildViewById(rootView, id);
      if (recmGroupChatImg == null) {
        break missingId;
      }

      id = R.id.recm_group_chat_latest_msg;
      TextView recmGroupChatLatestMsg = ViewBindings.findChildViewById(rootView, id);
      if (recmGroupChatLatestMsg == null) {
        break missingId;
      }

      id = R.id.recm_group_chat_name;
      TextView recmGroupChatName = ViewBindings.findChildViewById(rootView, id);
      if (recmGroupChatName == null) {
        break missingId;
      }

      id = R.id.recm_group_chat_time;
      TextView recmGroupChatTime = ViewBindings.findChildViewById(rootView, id);
      if (recmGroupChatTime == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout and throws ClassCastException
      // otherwise.
      return new ItemHotGroupChatBinding((LinearLayout) rootView, itemMoreBtn, itemMoreLayout,
          line1, line2, lineGroupChat, lineGroupChatText, recmGroupChatCount, recmGroupChatImg,
          recmGroupChatLatestMsg, recmGroupChatName, recmGroupChatTime);
    }
    // This path is reached only through one of the eleven breaks. The id variable therefore always
    // holds a real resource ID to resolve into a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
