/*
 * Binds the fragment_poem_main layout, a LinearLayout root with ten required children: a
 * LinearLayout, an ImageView, three ImageButtons, a TextView, three TextViewBottomLines and a
 * ScrollableViewPager. The root is exposed twice, privately through getRoot and publicly as
 * rootContainer. inflate builds the tree and passes it to bind, which resolves the ten children in
 * a fixed order and throws NullPointerException naming the first one missing. Only when all are
 * present does it construct the binding through the private constructor, which stores each view in
 * a final field.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.ScrollableViewPager;
import com.kk.poem.view.TextViewBottomLine;

public final class FragmentPoemMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainSettingBaseMode;

  @NonNull
  public final ImageView poemMainAudioPlayingMenu;

  @NonNull
  public final ImageButton poemMainCategoryMenu;

  /**
   * Same object as the root, not a child looked up by ID; both getRoot and this field return it.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ImageButton poemMainSearchMenu;

  @NonNull
  public final TextViewBottomLine poemMainShiciBtn;

  @NonNull
  public final TextView poemMainText;

  @NonNull
  public final ImageButton poemMainTishiMenu;

  @NonNull
  public final ScrollableViewPager poemMainViewPager;

  @NonNull
  public final TextViewBottomLine poemMainYishouBtn;

  @NonNull
  public final TextViewBottomLine poemMainYujunyuBtn;

  /**
   * Parameter order follows the field order, so rootView and rootContainer receive the same view
   * as the first and fifth arguments.
   */
  private FragmentPoemMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainSettingBaseMode, @NonNull ImageView poemMainAudioPlayingMenu,
      @NonNull ImageButton poemMainCategoryMenu, @NonNull LinearLayout rootContainer,
      @NonNull ImageButton poemMainSearchMenu, @NonNull TextViewBottomLine poemMainShiciBtn,
      @NonNull TextView poemMainText, @NonNull ImageButton poemMainTishiMenu,
      @NonNull ScrollableViewPager poemMainViewPager, @NonNull TextViewBottomLine poemMainYishouBtn,
      @NonNull TextViewBottomLine poemMainYujunyuBtn) {
    this.rootView = rootView;
    this.mainSettingBaseMode = mainSettingBaseMode;
    this.poemMainAudioPlayingMenu = poemMainAudioPlayingMenu;
    this.poemMainCategoryMenu = poemMainCategoryMenu;
    this.rootContainer = rootContainer;
    this.poemMainSearchMenu = poemMainSearchMenu;
    this.poemMainShiciBtn = poemMainShiciBtn;
    this.poemMainText = poemMainText;
    this.poemMainTishiMenu = poemMainTishiMenu;
    this.poemMainViewPager = poemMainViewPager;
    this.poemMainYishouBtn = poemMainYishouBtn;
    this.poemMainYujunyuBtn = poemMainYujunyuBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView below is what attaches, and it requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_poem_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order: main_setting_base_mode, poem_main_audio_playing_menu,
      // poem_main_category_menu, poem_main_search_menu, poem_main_shici_btn, poem_main_text,
      // poem_main_tishi_menu, poem_main_viewpager, poem_main_yishou_btn, poem_main_yujunyu_btn;
      // e.g. with both poem_main_text and poem_main_viewpager missing, the error names
      // poem_main_text.
      LinearLayout mainSettingBaseMode = ViewBindings.findChildViewById(rootView, R.id.main_setting_base_mode);
      if (mainSettingBaseMode == null) {
        id = R.id.main_setting_base_mode;
        break missingId;
      }
      ImageView poemMainAudioPlayingMenu = ViewBindings.findChildViewById(rootView, R.id.poem_main_audio_playing_menu);
      if (poemMainAudioPlayingMenu == null) {
        id = R.id.poem_main_audio_playing_menu;
        break missingId;
      }
      ImageButton poemMainCategoryMenu = ViewBindings.findChildViewById(rootView, R.id.poem_main_category_menu);
      if (poemMainCategoryMenu == null) {
        id = R.id.poem_main_category_menu;
        break missingId;
      }
      // The root is not searched by the child lookup, so rootContainer is the root itself. This
      // cast sits between lookups, so a root that is not a LinearLayout throws ClassCastException
      // only after the first three children were found.
      LinearLayout rootContainer = (LinearLayout) rootView;
      ImageButton poemMainSearchMenu = ViewBindings.findChildViewById(rootView, R.id.poem_main_search_menu);
      if (poemMainSearchMenu == null) {
        id = R.id.poem_main_search_menu;
        break missingId;
      }
      TextViewBottomLine poemMainShiciBtn = ViewBindings.findChildViewById(rootView, R.id.poem_main_shici_btn);
      if (poemMainShiciBtn == null) {
        id = R.id.poem_main_shici_btn;
        break missingId;
      }
      TextView poemMainText = ViewBindings.findChildViewById(rootView, R.id.poem_main_text);
      if (poemMainText == null) {
        id = R.id.poem_main_text;
        break missingId;
      }
      ImageButton poemMainTishiMenu = ViewBindings.findChildViewById(rootView, R.id.poem_main_tishi_menu);
      if (poemMainTishiMenu == null) {
        id = R.id.poem_main_tishi_menu;
        break missingId;
      }
      // Declared as ScrollableViewPager, so the view under poem_main_viewpager must be that class;
      // a view of another class fails with ClassCastException, not the missing-view error.
      ScrollableViewPager poemMainViewPager = ViewBindings.findChildViewById(rootView, R.id.poem_main_viewpager);
      if (poemMainViewPager == null) {
        id = R.id.poem_main_viewpager;
        break missingId;
      }
      TextViewBottomLine poemMainYishouBtn = ViewBindings.findChildViewById(rootView, R.id.poem_main_yishou_btn);
      if (poemMainYishouBtn == null) {
        id = R.id.poem_main_yishou_btn;
        break missingId;
      }
      TextViewBottomLine poemMainYujunyuBtn = ViewBindings.findChildViewById(rootView, R.id.poem_main_yujunyu_btn);
      if (poemMainYujunyuBtn == null) {
        id = R.id.poem_main_yujunyu_btn;
        break missingId;
      }
      return new FragmentPoemMainBinding((LinearLayout) rootView, mainSettingBaseMode,
          poemMainAudioPlayingMenu, poemMainCategoryMenu, rootContainer, poemMainSearchMenu,
          poemMainShiciBtn, poemMainText, poemMainTishiMenu, poemMainViewPager, poemMainYishouBtn,
          poemMainYujunyuBtn);
    }
    // Resolves the failed ID to its resource name, e.g. a missing poem_main_tishi_menu yields a
    // message ending in id/poem_main_tishi_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
