/*
 * Binds the ac_group_detail_main layout, the largest here: a LinearLayout root with eighteen
 * required child views of mixed types (TextViews, ImageViews, buttons and layouts). inflate builds
 * the tree from R.layout.ac_group_detail_main and hands it to bind. bind looks up each id in the
 * order the fields are declared and breaks to a single error path at the first miss. It then
 * passes all eighteen views, with the root, to the private constructor, which only stores them.
 * The fields are final and public, so callers read them directly and never rebind an existing
 * instance.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AcGroupDetailMainBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * 底部线
   */
  @NonNull
  public final ImageView groupChatBottomLine;

  /**
   * Typed as a RelativeLayout, not a Button, so callers get layout methods here.
   */
  @NonNull
  public final RelativeLayout groupChatLayoutBtn;

  /**
   * 群聊成员计数
   */
  @NonNull
  public final TextView groupChatMemberCountText;

  /**
   * 群聊
   */
  @NonNull
  public final TextView groupChatText;

  /**
   * 群创建时间
   */
  @NonNull
  public final TextView groupCreateTime;

  /**
   * 删除群按钮
   */
  @NonNull
  public final Button groupDeleteBtn;

  /**
   * 群描述
   */
  @NonNull
  public final TextView groupDescContent;

  /**
   * A separate TextView under group_info_text; bind requires it even though it is distinct from
   * groupDescContent.
   */
  @NonNull
  public final TextView groupInfoText;

  /**
   * A count TextView distinct from groupChatMemberCountText; the two use different ids and are
   * filled independently.
   */
  @NonNull
  public final TextView groupMemberCount;

  /**
   * A LinearLayout container under group_member_list; bind only finds it and adds no children to
   * it.
   */
  @NonNull
  public final LinearLayout groupMemberList;

  /**
   * A RelativeLayout, like groupChatLayoutBtn, found under group_member_list_btn.
   */
  @NonNull
  public final RelativeLayout groupMemberListBtn;

  /**
   * 群名
   */
  @NonNull
  public final TextView groupName;

  /**
   * 群话题计数
   */
  @NonNull
  public final TextView groupTopicCount;

  /**
   * The only ImageButton in this binding; groupDeleteBtn is a plain Button.
   */
  @NonNull
  public final ImageButton groupUserInfoBtn;

  /**
   * 用户昵称
   */
  @NonNull
  public final TextView groupUserInfoNickname;

  /**
   * 群主标识文字
   */
  @NonNull
  public final TextView groupUserInfoOwnerText;

  /**
   * ImageView under group_user_info_portrait; bind loads no image into it.
   */
  @NonNull
  public final ImageView groupUserInfoPortrait;

  /**
   * The last lookup in bind, so it is reached only after the seventeen lookups before it have
   * succeeded.
   */
  @NonNull
  public final TextView groupUserInfoUserDesc;

  /**
   * Many parameters share the TextView type, so swapping two arguments in the call from bind would
   * still compile but bind the wrong views; the order must match that call exactly.
   */
  private AcGroupDetailMainBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView groupChatBottomLine, @NonNull RelativeLayout groupChatLayoutBtn,
      @NonNull TextView groupChatMemberCountText, @NonNull TextView groupChatText,
      @NonNull TextView groupCreateTime, @NonNull Button groupDeleteBtn,
      @NonNull TextView groupDescContent, @NonNull TextView groupInfoText,
      @NonNull TextView groupMemberCount, @NonNull LinearLayout groupMemberList,
      @NonNull RelativeLayout groupMemberListBtn, @NonNull TextView groupName,
      @NonNull TextView groupTopicCount, @NonNull ImageButton groupUserInfoBtn,
      @NonNull TextView groupUserInfoNickname, @NonNull TextView groupUserInfoOwnerText,
      @NonNull ImageView groupUserInfoPortrait, @NonNull TextView groupUserInfoUserDesc) {
    this.rootLayout = rootLayout;
    this.groupChatBottomLine = groupChatBottomLine;
    this.groupChatLayoutBtn = groupChatLayoutBtn;
    this.groupChatMemberCountText = groupChatMemberCountText;
    this.groupChatText = groupChatText;
    this.groupCreateTime = groupCreateTime;
    this.groupDeleteBtn = groupDeleteBtn;
    this.groupDescContent = groupDescContent;
    this.groupInfoText = groupInfoText;
    this.groupMemberCount = groupMemberCount;
    this.groupMemberList = groupMemberList;
    this.groupMemberListBtn = groupMemberListBtn;
    this.groupName = groupName;
    this.groupTopicCount = groupTopicCount;
    this.groupUserInfoBtn = groupUserInfoBtn;
    this.groupUserInfoNickname = groupUserInfoNickname;
    this.groupUserInfoOwnerText = groupUserInfoOwnerText;
    this.groupUserInfoPortrait = groupUserInfoPortrait;
    this.groupUserInfoUserDesc = groupUserInfoUserDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AcGroupDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcGroupDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; the parent is used for
    // layout params and is attached below only when asked.
    View root = inflater.inflate(R.layout.ac_group_detail_main, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcGroupDetailMainBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eighteen lookups, so it names the failing id when control
    // leaves the labeled block.
    int id;
    // Every null lookup breaks out of this block; falling through to the return inside means every
    // required view was found.
    missingId: {
      id = R.id.group_chat_bottom_line;
      ImageView groupChatBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (groupChatBottomLine == null) {
        break missingId;
      }

      id = R.id.group_chat_layout_btn;
      RelativeLayout groupChatLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupChatLayoutBtn == null) {
        break missingId;
      }

      id = R.id.group_chat_member_count_text;
      TextView groupChatMemberCountText = ViewBindings.findChildViewById(rootView, id);
      if (groupChatMemberCountText == null) {
        break missingId;
      }

      id = R.id.group_chat_text;
      TextView groupChatText = ViewBindings.findChildViewById(rootView, id);
      if (groupChatText == null) {
        break missingId;
      }

      id = R.id.group_create_time;
      TextView groupCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateTime == null) {
        break missingId;
      }

      // Declared as Button; a view of another class under group_delete_btn fails the assignment
      // with ClassCastException, not the missing-view error.
      id = R.id.group_delete_btn;
      Button groupDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupDeleteBtn == null) {
        break missingId;
      }

      id = R.id.group_desc_content;
      TextView groupDescContent = ViewBindings.findChildViewById(rootView, id);
      if (groupDescContent == null) {
        break missingId;
      }

      id = R.id.group_info_text;
      TextView groupInfoText = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoText == null) {
        break missingId;
      }

      id = R.id.group_member_count;
      TextView groupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCount == null) {
        break missingId;
      }

      id = R.id.group_member_list;
      LinearLayout groupMemberList = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberList == null) {
        break missingId;
      }

      id = R.id.group_member_list_btn;
      RelativeLayout groupMemberListBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberListBtn == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_topic_count;
      TextView groupTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (groupTopicCount == null) {
        break missingId;
      }

      id = R.id.group_user_info_btn;
      ImageButton groupUserInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupUserInfoBtn == null) {
        break missingId;
      }

      id = R.id.group_user_info_nickname;
      TextView groupUserInfoNickname = ViewBindings.findChildViewById(rootView, id);
      if (groupUserInfoNickname == null) {
        break missingId;
      }

      id = R.id.group_user_info_owner_text;
      TextView groupUserInfoOwnerText = ViewBindings.findChildViewById(rootView, id);
      if (groupUserInfoOwnerText == null) {
        break missingId;
      }

      id = R.id.group_user_info_portrait;
      ImageView groupUserInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (groupUserInfoPortrait == null) {
        break missingId;
      }

      id = R.id.group_user_info_user_desc;
      TextView groupUserInfoUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupUserInfoUserDesc == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments follow the constructor's
      // parameter order one for one.
      return new AcGroupDetailMainBinding((LinearLayout) rootView, groupChatBottomLine,
          groupChatLayoutBtn, groupChatMemberCountText, groupChatText, groupCreateTime,
          groupDeleteBtn, groupDescContent, groupInfoText, groupMemberCount, groupMemberList,
          groupMemberListBtn, groupName, groupTopicCount, groupUserInfoBtn, groupUserInfoNickname,
          groupUserInfoOwnerText, groupUserInfoPortrait, groupUserInfoUserDesc);
    }
    // For example, if the layout lacks group_topic_count, the message ends with that name, since
    // all lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
