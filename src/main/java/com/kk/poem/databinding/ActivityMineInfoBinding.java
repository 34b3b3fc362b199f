/*
 * Wraps the view tree of the activity_mine_info layout, holding a typed, non-null reference to the
 * root LinearLayout and to sixteen of its descendants. Both inflate overloads build the tree and
 * pass it to bind. bind resolves every id in a fixed order and either returns a fully populated
 * instance or throws on the first id it cannot find. Callers read views directly from the public
 * final fields; nothing changes after construction, so one instance stays tied to one inflated
 * tree.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MineInfoItemView;

public final class ActivityMineInfoBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot, which returns it as the narrower
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MineInfoItemView groupButton;

  @NonNull
  public final ImageButton editButton;

  /**
   * Bound to the id mine_info_fans_btn but typed as a TextView, so the layout must declare that id
   * on a TextView or a subclass; focusText follows the same pattern with mine_info_focus_btn.
   */
  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final FrameLayout infoLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final ImageView portraitHat;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userDescText;

  @NonNull
  public final TextView userTagText;

  @NonNull
  public final MineInfoItemView poetryButton;

  @NonNull
  public final MineInfoItemView recordButton;

  @NonNull
  public final MineInfoItemView topicButton;

  @NonNull
  public final ImageView vipStatus;

  /**
   * Private so that instances come only from bind, which has already found and type-checked every
   * argument before it is stored.
   */
  private ActivityMineInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull MineInfoItemView groupButton, @NonNull ImageButton editButton,
      @NonNull TextView fansText, @NonNull TextView focusText, @NonNull FrameLayout infoLayout,
      @NonNull TextView nicknameText, @NonNull ImageView portrait, @NonNull ImageView portraitHat,
      @NonNull TextView titleText, @NonNull TextView userDescText, @NonNull TextView userTagText,
      @NonNull MineInfoItemView poetryButton, @NonNull MineInfoItemView recordButton,
      @NonNull MineInfoItemView topicButton, @NonNull ImageView vipStatus) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.groupButton = groupButton;
    this.editButton = editButton;
    this.fansText = fansText;
    this.focusText = focusText;
    this.infoLayout = infoLayout;
    this.nicknameText = nicknameText;
    this.portrait = portrait;
    this.portraitHat = portraitHat;
    this.titleText = titleText;
    this.userDescText = userDescText;
    this.userTagText = userTagText;
    this.poetryButton = poetryButton;
    this.recordButton = recordButton;
    this.topicButton = topicButton;
    this.vipStatus = vipStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned tree is detached and the root's layout_ attributes
   * have no container to resolve against; use the three-argument form when the container is known.
   */
  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards. This
    // keeps the inflated layout's own root as the returned view, because attaching during inflate
    // would make inflate return the parent instead. Passing parent still lets its layout
    // parameters be applied to the root.
    View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
    // attachToParent may be true only when parent is non-null, since the next line calls addView
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in the order listed below; on success the root is cast to LinearLayout, so
   * a root of any other type fails with a ClassCastException.
   */
  @NonNull
  public static ActivityMineInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id being checked when a lookup
    // breaks out, letting the error name the exact missing view.
    int id;
    missingId: {
      id = R.id.image_back;
      // findChildViewById searches rootView's descendants and yields null when nothing has the id.
      // Assigning the result to a typed local also casts it, so a view of the wrong class throws a
      // ClassCastException here rather than producing a null.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.mine_group_btn;
      MineInfoItemView groupButton = ViewBindings.findChildViewById(rootView, id);
      if (groupButton == null) {
        break missingId;
      }

      id = R.id.mine_info_edit_btn;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        // Example: if mine_info_edit_btn is absent, the first two lookups succeed and id is set to
        // mine_info_edit_btn. Its lookup returns null, and this break skips every later lookup and
        // the constructor, discarding the two views already found.
        break missingId;
      }

      id = R.id.mine_info_fans_btn;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.mine_info_focus_btn;
      TextView focusText = ViewBindings.findChildViewById(rootView, id);
      if (focusText == null) {
        break missingId;
      }

      id = R.id.mine_info_layout;
      FrameLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.mine_info_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.mine_info_portrait;
      ImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.mine_info_portrait_hat;
      ImageView portraitHat = ViewBindings.findChildViewById(rootView, id);
      if (portraitHat == null) {
        break missingId;
      }

      id = R.id.mine_info_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mine_info_user_desc;
      TextView userDescText = ViewBindings.findChildViewById(rootView, id);
      if (userDescText == null) {
        break missingId;
      }

      id = R.id.mine_info_user_tag;
      TextView userTagText = ViewBindings.findChildViewById(rootView, id);
      if (userTagText == null) {
        break missingId;
      }

      id = R.id.mine_poetry_btn;
      MineInfoItemView poetryButton = ViewBindings.findChildViewById(rootView, id);
      if (poetryButton == null) {
        break missingId;
      }

      id = R.id.mine_record_btn;
      MineInfoItemView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.mine_topic_btn;
      MineInfoItemView topicButton = ViewBindings.findChildViewById(rootView, id);
      if (topicButton == null) {
        break missingId;
      }

      id = R.id.netuser_vip_status;
      ImageView vipStatus = ViewBindings.findChildViewById(rootView, id);
      if (vipStatus == null) {
        break missingId;
      }

      return new ActivityMineInfoBinding((LinearLayout) rootView, backButton, groupButton,
          editButton, fansText, focusText, infoLayout, nicknameText, portrait, portraitHat,
          titleText, userDescText, userTagText, poetryButton, recordButton, topicButton, vipStatus);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/mine_info_edit_btn, and throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant lacking any one of these sixteen ids cannot be bound by this class; the
    // failure surfaces as this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
