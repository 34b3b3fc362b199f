/*
 * Inflates or binds the BBS main screen layout and gathers its views into one immutable holder
 * whose fields are all set once construction succeeds. Both inflate overloads end in bind, and
 * bind can also be called on a view tree that already exists. bind looks up eleven child ids in a
 * fixed order, stops at the first one it cannot find and throws, naming that id. The root must be
 * a LinearLayout, and it backs two fields: the private rootView and the public bbsMainLayout.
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
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;
import com.kk.poem.view.TextViewBottomLine;

public final class FragmentBbsMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bbsMainDrawerMenu;

  /**
   * The same object as the root: bind assigns the root view here instead of searching for a child,
   * so this field always equals getRoot().
   */
  @NonNull
  public final LinearLayout bbsMainLayout;

  @NonNull
  public final TextView bbsMainTitle;

  @NonNull
  public final TextViewBottomLine bbsMainTitleMizhiyin;

  @NonNull
  public final FrameLayout bbsMainTitleMizhiyinLayout;

  @NonNull
  public final TextViewBottomLine bbsMainTitleQingcha;

  @NonNull
  public final TextViewBottomLine bbsMainTitleYizhan;

  @NonNull
  public final ViewPager bbsMainViewpager;

  @NonNull
  public final FrameLayout bbsMessageBtn;

  @NonNull
  public final ImageView bbsMessageTips;

  @NonNull
  public final ImageButton createGroupBtn;

  @NonNull
  public final ImageButton createTopicBtn;

  /**
   * Only bind calls this, after every lookup has returned a view, so the constructor stores the
   * references without checking them again.
   */
  private FragmentBbsMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bbsMainDrawerMenu, @NonNull LinearLayout bbsMainLayout,
      @NonNull TextView bbsMainTitle, @NonNull TextViewBottomLine bbsMainTitleMizhiyin,
      @NonNull FrameLayout bbsMainTitleMizhiyinLayout,
      @NonNull TextViewBottomLine bbsMainTitleQingcha,
      @NonNull TextViewBottomLine bbsMainTitleYizhan, @NonNull ViewPager bbsMainViewpager,
      @NonNull FrameLayout bbsMessageBtn, @NonNull ImageView bbsMessageTips,
      @NonNull ImageButton createGroupBtn, @NonNull ImageButton createTopicBtn) {
    this.rootView = rootView;
    this.bbsMainDrawerMenu = bbsMainDrawerMenu;
    this.bbsMainLayout = bbsMainLayout;
    this.bbsMainTitle = bbsMainTitle;
    this.bbsMainTitleMizhiyin = bbsMainTitleMizhiyin;
    this.bbsMainTitleMizhiyinLayout = bbsMainTitleMizhiyinLayout;
    this.bbsMainTitleQingcha = bbsMainTitleQingcha;
    this.bbsMainTitleYizhan = bbsMainTitleYizhan;
    this.bbsMainViewpager = bbsMainViewpager;
    this.bbsMessageBtn = bbsMessageBtn;
    this.bbsMessageTips = bbsMessageTips;
    this.createGroupBtn = createGroupBtn;
    this.createTopicBtn = createTopicBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root's own layout attributes are not turned into layout params,
   * and the view is attached nowhere until the caller adds it.
   */
  @NonNull
  public static FragmentBbsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBbsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater would return the parent
    // instead of the inflated root. The parent only supplies layout params here, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_bbs_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBbsMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported. If both the drawer menu and the
      // title were missing, only bbs_main_drawer_menu would be named.
      id = R.id.bbs_main_drawer_menu;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result takes the declared type, so a view of another class under this id fails
      // with ClassCastException.
      ImageButton bbsMainDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (bbsMainDrawerMenu == null) {
        break missingId;
      }

      // Not a lookup. If the layout's root is not a LinearLayout, this cast throws
      // ClassCastException before the remaining ids are checked.
      LinearLayout bbsMainLayout = (LinearLayout) rootView;

      id = R.id.bbs_main_title;
      TextView bbsMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (bbsMainTitle == null) {
        break missingId;
      }

      id = R.id.bbs_main_title_mizhiyin;
      TextViewBottomLine bbsMainTitleMizhiyin = ViewBindings.findChildViewById(rootView, id);
      if (bbsMainTitleMizhiyin == null) {
        break missingId;
      }

      id = R.id.bbs_main_title_mizhiyin_layout;
      FrameLayout bbsMainTitleMizhiyinLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbsMainTitleMizhiyinLayout == null) {
        break missingId;
      }

      id = R.id.bbs_main_title_qingcha;
      TextViewBottomLine bbsMainTitleQingcha = ViewBindings.findChildViewById(rootView, id);
      if (bbsMainTitleQingcha == null) {
        break missingId;
      }

      id = R.id.bbs_main_title_yizhan;
      TextViewBottomLine bbsMainTitleYizhan = ViewBindings.findChildViewById(rootView, id);
      if (bbsMainTitleYizhan == null) {
        break missingId;
      }

      id = R.id.bbs_main_viewpager;
      ViewPager bbsMainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bbsMainViewpager == null) {
        break missingId;
      }

      id = R.id.bbs_message_btn;
      FrameLayout bbsMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (bbsMessageBtn == null) {
        break missingId;
      }

      id = R.id.bbs_message_tips;
      ImageView bbsMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (bbsMessageTips == null) {
        break missingId;
      }

      id = R.id.create_group_btn;
      ImageButton createGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (createGroupBtn == null) {
        break missingId;
      }

      id = R.id.create_topic_btn;
      ImageButton createTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (createTopicBtn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new FragmentBbsMainBinding((LinearLayout) rootView, bbsMainDrawerMenu, bbsMainLayout,
          bbsMainTitle, bbsMainTitleMizhiyin, bbsMainTitleMizhiyinLayout, bbsMainTitleQingcha,
          bbsMainTitleYizhan, bbsMainViewpager, bbsMessageBtn, bbsMessageTips, createGroupBtn,
          createTopicBtn);
    }
    // id still holds the id of the lookup that failed. getResourceName turns it into its
    // package:type/entry name, so a missing title view puts the bbs_main_title entry in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
