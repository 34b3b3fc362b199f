/*
 * Wraps the setting_main layout so code can reach its id-bearing child views through typed,
 * non-null fields, with a LinearLayout as the root. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an already inflated view straight to
 * bind. bind resolves each id in a fixed sequence and stops at the first id that is absent,
 * throwing a NullPointerException that names that resource. Only when every lookup succeeds does
 * it call the private constructor, which stores each view into a public final field. An instance
 * holds only these view references, so any UI state lives in the views themselves.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * Implementing ViewBinding lets callers get the root through getRoot. Each field is final and
 * assigned once in the constructor, so the set of views stays fixed for the life of the instance.
 * Adding a view takes four matching edits: a field, a constructor parameter, its assignment, and a
 * lookup in bind whose result is passed in the same position.
 */
public final class SettingMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts the
   * view it is given to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fontSelect fields are plain TextViews. Callers change their text or styling directly, and
   * the binding never reads or writes their contents.
   */
  @NonNull
  public final TextView fontSelectDetailSettingTextview;

  @NonNull
  public final TextView fontSelectSettingArrow;

  @NonNull
  public final TextView fontSelectSettingSelectedText;

  @NonNull
  public final TextView fontSelectSettingTextview;

  @NonNull
  public final TextView fontsizeDetailTitleTextview;

  /**
   * fontsizeLargeBtn, fontsizeMediumBtn and fontsizeSmallBtn are typed TextView rather than
   * Button, so callers get only TextView members on them. A layout that used a Button here would
   * still bind, since Button extends TextView. A class not assignable to TextView would fail with
   * a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView fontsizeLargeBtn;

  @NonNull
  public final TextView fontsizeMediumBtn;

  @NonNull
  public final TextView fontsizeSmallBtn;

  @NonNull
  public final TextView fontsizeTitleTextview;

  @NonNull
  public final TextView functionBeianDetailTv;

  @NonNull
  public final TextView functionBeianTv;

  @NonNull
  public final TextView functionFeedbackDetailTv;

  @NonNull
  public final TextView functionFeedbackTv;

  @NonNull
  public final TextView functionPackageDownloadDetailTv;

  @NonNull
  public final TextView functionPackageDownloadTv;

  @NonNull
  public final TextView functionPackagePlayDetailTv;

  @NonNull
  public final TextView functionPackagePlayTv;

  @NonNull
  public final TextView functionPackagePushDetailTv;

  @NonNull
  public final TextView functionPackagePushTv;

  /**
   * imageReddot is the only ImageView field. Its visibility or drawable is left for callers to
   * set.
   */
  @NonNull
  public final ImageView imageReddot;

  @NonNull
  public final TextView nightModeDetailSettingTextview;

  @NonNull
  public final TextView nightModeSettingTextview;

  /**
   * nightModeTogglebutton is one of two ToggleButton fields, the other being
   * settingRecordHistoryTogglebutton. Their checked state is read and set through the usual
   * CompoundButton methods by whoever holds the binding.
   */
  @NonNull
  public final ToggleButton nightModeTogglebutton;

  @NonNull
  public final TextView pickBackgroundDetailSettingTextview;

  @NonNull
  public final TextView pickBackgroundSettingArrow;

  @NonNull
  public final TextView pickBackgroundSettingSelectedText;

  @NonNull
  public final TextView pickBackgroundSettingTextview;

  @NonNull
  public final TextView recommendTv;

  @NonNull
  public final TextView recordHistoryDetailTv;

  @NonNull
  public final TextView recordHistoryTv;

  /**
   * The settingXxxButton fields typed RelativeLayout are container views rather than Button
   * widgets. Click listeners for these rows attach to the layout itself, and the TextViews listed
   * above are separate fields, not reached through these containers.
   */
  @NonNull
  public final RelativeLayout settingAboutButton;

  @NonNull
  public final RelativeLayout settingAppRecommendButton;

  @NonNull
  public final RelativeLayout settingBeianButton;

  @NonNull
  public final RelativeLayout settingFeedbackButton;

  /**
   * settingFenxiangButton and settingGuliButton are the only fields typed Button. A layout that
   * changes either one to another class not assignable to Button fails in bind with a
   * ClassCastException.
   */
  @NonNull
  public final Button settingFenxiangButton;

  @NonNull
  public final RelativeLayout settingFontSelectButton;

  @NonNull
  public final RelativeLayout settingFunctionPackageDownloadButton;

  @NonNull
  public final RelativeLayout settingFunctionPackagePlayButton;

  @NonNull
  public final RelativeLayout settingFunctionPackagePushButton;

  @NonNull
  public final Button settingGuliButton;

  @NonNull
  public final RelativeLayout settingLogoffButton;

  @NonNull
  public final RelativeLayout settingNightModeButton;

  @NonNull
  public final RelativeLayout settingPickBackgroundButton;

  @NonNull
  public final RelativeLayout settingPrivacyButton;

  @NonNull
  public final RelativeLayout settingPrivacySettingButton;

  /**
   * This second ToggleButton is bound in the same way as nightModeTogglebutton. Both must be
   * present in the layout or bind throws before any instance exists.
   */
  @NonNull
  public final ToggleButton settingRecordHistoryTogglebutton;

  /**
   * settingSdkSettingButton and settingUserCollectSettingButton each have a matching text field
   * bound right after them. Each pair sits at adjacent positions in bind and in the constructor.
   */
  @NonNull
  public final RelativeLayout settingSdkSettingButton;

  @NonNull
  public final TextView settingSdkSettingText;

  @NonNull
  public final RelativeLayout settingUserCollectSettingButton;

  @NonNull
  public final TextView settingUserCollectSettingText;

  @NonNull
  public final RelativeLayout settingWeixinButton;

  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textLogoff;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textPrivacySetting;

  /**
   * The constructor is private, so the only way to get an instance is through bind. That means
   * every instance holds non-null views that all passed bind's checks. The parameter order must
   * match the argument order in bind's single constructor call. Because most parameters share a
   * type, a swap between two TextViews would compile and silently bind the wrong view.
   */
  private SettingMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fontSelectDetailSettingTextview, @NonNull TextView fontSelectSettingArrow,
      @NonNull TextView fontSelectSettingSelectedText, @NonNull TextView fontSelectSettingTextview,
      @NonNull TextView fontsizeDetailTitleTextview, @NonNull TextView fontsizeLargeBtn,
      @NonNull TextView fontsizeMediumBtn, @NonNull TextView fontsizeSmallBtn,
      @NonNull TextView fontsizeTitleTextview, @NonNull TextView functionBeianDetailTv,
      @NonNull TextView functionBeianTv, @NonNull TextView functionFeedbackDetailTv,
      @NonNull TextView functionFeedbackTv, @NonNull TextView functionPackageDownloadDetailTv,
      @NonNull TextView functionPackageDownloadTv, @NonNull TextView functionPackagePlayDetailTv,
      @NonNull TextView functionPackagePlayTv, @NonNull TextView functionPackagePushDetailTv,
      @NonNull TextView functionPackagePushTv, @NonNull ImageView imageReddot,
      @NonNull TextView nightModeDetailSettingTextview,
      @NonNull TextView nightModeSettingTextview, @NonNull ToggleButton nightModeTogglebutton,
      @NonNull TextView pickBackgroundDetailSettingTextview,
      @NonNull TextView pickBackgroundSettingArrow,
      @NonNull TextView pickBackgroundSettingSelectedText,
      @NonNull TextView pickBackgroundSettingTextview, @NonNull TextView recommendTv,
      @NonNull TextView recordHistoryDetailTv, @NonNull TextView recordHistoryTv,
      @NonNull RelativeLayout settingAboutButton,
      @NonNull RelativeLayout settingAppRecommendButton,
      @NonNull RelativeLayout settingBeianButton,
      @NonNull RelativeLayout settingFeedbackButton, @NonNull Button settingFenxiangButton,
      @NonNull RelativeLayout settingFontSelectButton,
      @NonNull RelativeLayout settingFunctionPackageDownloadButton,
      @NonNull RelativeLayout settingFunctionPackagePlayButton,
      @NonNull RelativeLayout settingFunctionPackagePushButton,
      @NonNull Button settingGuliButton, @NonNull RelativeLayout settingLogoffButton,
      @NonNull RelativeLayout settingNightModeButton,
      @NonNull RelativeLayout settingPickBackgroundButton,
      @NonNull RelativeLayout settingPrivacyButton,
      @NonNull RelativeLayout settingPrivacySettingButton,
      @NonNull ToggleButton settingRecordHistoryTogglebutton,
      @NonNull RelativeLayout settingSdkSettingButton, @NonNull TextView settingSdkSettingText,
      @NonNull RelativeLayout settingUserCollectSettingButton,
      @NonNull TextView settingUserCollectSettingText,
      @NonNull RelativeLayout settingWeixinButton, @NonNull TextView textAbout,
      @NonNull TextView textLogoff, @NonNull TextView textPrivacy,
      @NonNull TextView textPrivacySetting) {
    // These assignments do no checks of their own. The non-null guarantee rests entirely on bind
    // having returned early on any missing view.
    this.rootView = rootView;
    this.fontSelectDetailSettingTextview = fontSelectDetailSettingTextview;
    this.fontSelectSettingArrow = fontSelectSettingArrow;
    this.fontSelectSettingSelectedText = fontSelectSettingSelectedText;
    this.fontSelectSettingTextview = fontSelectSettingTextview;
    this.fontsizeDetailTitleTextview = fontsizeDetailTitleTextview;
    this.fontsizeLargeBtn = fontsizeLargeBtn;
    this.fontsizeMediumBtn = fontsizeMediumBtn;
    this.fontsizeSmallBtn = fontsizeSmallBtn;
    this.fontsizeTitleTextview = fontsizeTitleTextview;
    this.functionBeianDetailTv = functionBeianDetailTv;
    this.functionBeianTv = functionBeianTv;
    this.functionFeedbackDetailTv = functionFeedbackDetailTv;
    this.functionFeedbackTv = functionFeedbackTv;
    this.functionPackageDownloadDetailTv = functionPackageDownloadDetailTv;
    this.functionPackageDownloadTv = functionPackageDownloadTv;
    this.functionPackagePlayDetailTv = functionPackagePlayDetailTv;
    this.functionPackagePlayTv = functionPackagePlayTv;
    this.functionPackagePushDetailTv = functionPackagePushDetailTv;
    this.functionPackagePushTv = functionPackagePushTv;
    this.imageReddot = imageReddot;
    this.nightModeDetailSettingTextview = nightModeDetailSettingTextview;
    this.nightModeSettingTextview = nightModeSettingTextview;
    this.nightModeTogglebutton = nightModeTogglebutton;
    this.pickBackgroundDetailSettingTextview = pickBackgroundDetailSettingTextview;
    this.pickBackgroundSettingArrow = pickBackgroundSettingArrow;
    this.pickBackgroundSettingSelectedText = pickBackgroundSettingSelectedText;
    this.pickBackgroundSettingTextview = pickBackgroundSettingTextview;
    this.recommendTv = recommendTv;
    this.recordHistoryDetailTv = recordHistoryDetailTv;
    this.recordHistoryTv = recordHistoryTv;
    this.settingAboutButton = settingAboutButton;
    this.settingAppRecommendButton = settingAppRecommendButton;
    this.settingBeianButton = settingBeianButton;
    this.settingFeedbackButton = settingFeedbackButton;
    this.settingFenxiangButton = settingFenxiangButton;
    this.settingFontSelectButton = settingFontSelectButton;
    this.settingFunctionPackageDownloadButton = settingFunctionPackageDownloadButton;
    this.settingFunctionPackagePlayButton = settingFunctionPackagePlayButton;
    this.settingFunctionPackagePushButton = settingFunctionPackagePushButton;
    this.settingGuliButton = settingGuliButton;
    this.settingLogoffButton = settingLogoffButton;
    this.settingNightModeButton = settingNightModeButton;
    this.settingPickBackgroundButton = settingPickBackgroundButton;
    this.settingPrivacyButton = settingPrivacyButton;
    this.settingPrivacySettingButton = settingPrivacySettingButton;
    this.settingRecordHistoryTogglebutton = settingRecordHistoryTogglebutton;
    this.settingSdkSettingButton = settingSdkSettingButton;
    this.settingSdkSettingText = settingSdkSettingText;
    this.settingUserCollectSettingButton = settingUserCollectSettingButton;
    this.settingUserCollectSettingText = settingUserCollectSettingText;
    this.settingWeixinButton = settingWeixinButton;
    this.textAbout = textAbout;
    this.textLogoff = textLogoff;
    this.textPrivacy = textPrivacy;
    this.textPrivacySetting = textPrivacySetting;
  }

  /**
   * The return type narrows View to LinearLayout, which the ViewBinding contract allows, so
   * callers get LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The layout's root then gets no LayoutParams from a
   * container, so layout attributes on the root tag do not apply. The caller must place the root
   * itself, for example by passing getRoot() to an Activity's setContentView.
   */
  @NonNull
  public static SettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the LayoutParams for the new root. attachToParent decides
   * whether the root is also added to parent, and that adding is done by this method rather than
   * by the inflater.
   */
  @NonNull
  public static SettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, whatever attachToParent is, makes LayoutInflater return the inflated
    // root rather than parent. bind needs exactly that root to search its children and to cast it
    // to LinearLayout.
    View root = inflater.inflate(R.layout.setting_main, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly. A
    // null parent here raises a NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the exception is thrown
    // while the new root is already a child of parent. A caller that catches it may need to remove
    // that view.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds all the ids below, whether it came from inflate or
   * from elsewhere, such as a view inflated earlier. The view must also be a LinearLayout, checked
   * only at the final cast.
   */
  @NonNull
  public static SettingMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The labeled block gives a single exit for failure. Any break jumps past the return to the
    // error code after the block, while success leaves through the return inside it. The label
    // shares its name with the later local String, which Java allows because labels have their own
    // namespace.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both fontsize_large_btn and text_about are absent, only fontsize_large_btn is named,
      // because it is checked earlier. The search stops there.
      id = R.id.font_select_detail_setting_textview_id;
      TextView fontSelectDetailSettingTextview = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectDetailSettingTextview == null) {
        break missingId;
      }

      id = R.id.font_select_setting_arrow;
      TextView fontSelectSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectSettingArrow == null) {
        break missingId;
      }

      id = R.id.font_select_setting_selected_text;
      TextView fontSelectSettingSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectSettingSelectedText == null) {
        break missingId;
      }

      id = R.id.font_select_setting_textview_id;
      TextView fontSelectSettingTextview = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectSettingTextview == null) {
        break missingId;
      }

      id = R.id.fontsize_detail_title_textview_id;
      TextView fontsizeDetailTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeDetailTitleTextview == null) {
        break missingId;
      }

      id = R.id.fontsize_large_btn;
      TextView fontsizeLargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeLargeBtn == null) {
        break missingId;
      }

      id = R.id.fontsize_medium_btn;
      TextView fontsizeMediumBtn = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeMediumBtn == null) {
        break missingId;
      }

      id = R.id.fontsize_small_btn;
      TextView fontsizeSmallBtn = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeSmallBtn == null) {
        break missingId;
      }

      id = R.id.fontsize_title_textview_id;
      TextView fontsizeTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeTitleTextview == null) {
        break missingId;
      }

      id = R.id.function_beian_detail_tv;
      TextView functionBeianDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (functionBeianDetailTv == null) {
        break missingId;
      }

      id = R.id.function_beian_tv;
      TextView functionBeianTv = ViewBindings.findChildViewById(rootView, id);
      if (functionBeianTv == null) {
        break missingId;
      }

      id = R.id.function_feedback_detail_tv;
      TextView functionFeedbackDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (functionFeedbackDetailTv == null) {
        break missingId;
      }

      id = R.id.function_feedback_tv;
      TextView functionFeedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (functionFeedbackTv == null) {
        break missingId;
      }

      id = R.id.functionpackagedownload_detail_tv;
      TextView functionPackageDownloadDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (functionPackageDownloadDetailTv == null) {
        break missingId;
      }

      id = R.id.functionpackagedownload_tv;
      TextView functionPackageDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (functionPackageDownloadTv == null) {
        break missingId;
      }

      id = R.id.functionpackageplay_detail_tv;
      TextView functionPackagePlayDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (functionPackagePlayDetailTv == null) {
        break missingId;
      }

      id = R.id.functionpackageplay_tv;
      TextView functionPackagePlayTv = ViewBindings.findChildViewById(rootView, id);
      if (functionPackagePlayTv == null) {
        break missingId;
      }

      id = R.id.functionpackagepush_detail_tv;
      TextView functionPackagePushDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (functionPackagePushDetailTv == null) {
        break missingId;
      }

      id = R.id.functionpackagepush_tv;
      TextView functionPackagePushTv = ViewBindings.findChildViewById(rootView, id);
      if (functionPackagePushTv == null) {
        break missingId;
      }

      // The generic lookup infers ImageView from the declared local type. A view with this id of
      // another class would throw a ClassCastException here rather than reach the null check.
      id = R.id.image_reddot;
      ImageView imageReddot = ViewBindings.findChildViewById(rootView, id);
      if (imageReddot == null) {
        break missingId;
      }

      id = R.id.night_mode_detail_setting_textview_id;
      TextView nightModeDetailSettingTextview = ViewBindings.findChildViewById(rootView, id);
      if (nightModeDetailSettingTextview == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_textview_id;
      TextView nightModeSettingTextview = ViewBindings.findChildViewById(rootView, id);
      if (nightModeSettingTextview == null) {
        break missingId;
      }

      // The same inferred cast applies for ToggleButton. Only a missing view, not a wrong type,
      // takes the break path.
      id = R.id.night_mode_togglebutton;
      ToggleButton nightModeTogglebutton = ViewBindings.findChildViewById(rootView, id);
      if (nightModeTogglebutton == null) {
        break missingId;
      }

      id = R.id.pick_background_detail_setting_textview_id;
      TextView pickBackgroundDetailSettingTextview = ViewBindings.findChildViewById(rootView, id);
      if (pickBackgroundDetailSettingTextview == null) {
        break missingId;
      }

      id = R.id.pick_background_setting_arrow;
      TextView pickBackgroundSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (pickBackgroundSettingArrow == null) {
        break missingId;
      }

      id = R.id.pick_background_setting_selected_text;
      TextView pickBackgroundSettingSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (pickBackgroundSettingSelectedText == null) {
        break missingId;
      }

      id = R.id.pick_background_setting_textview_id;
      TextView pickBackgroundSettingTextview = ViewBindings.findChildViewById(rootView, id);
      if (pickBackgroundSettingTextview == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.record_history_detail_tv;
      TextView recordHistoryDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (recordHistoryDetailTv == null) {
        break missingId;
      }

      id = R.id.record_history_tv;
      TextView recordHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (recordHistoryTv == null) {
        break missingId;
      }

      // From here the clickable row containers are looked up as RelativeLayout. Their own text
      // children are bound separately by the TextView lookups.
      id = R.id.setting_about_button_id;
      RelativeLayout settingAboutButton = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutButton == null) {
        break missingId;
      }

      id = R.id.setting_app_recommend_button_id;
      RelativeLayout settingAppRecommendButton = ViewBindings.findChildViewById(rootView, id);
      if (settingAppRecommendButton == null) {
        break missingId;
      }

      id = R.id.setting_beian_button_id;
      RelativeLayout settingBeianButton = ViewBindings.findChildViewById(rootView, id);
      if (settingBeianButton == null) {
        break missingId;
      }

      id = R.id.setting_feedback_button_id;
      RelativeLayout settingFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedbackButton == null) {
        break missingId;
      }

      // This is the first Button-typed lookup. Any view here whose class is not a Button, or a
      // subclass of Button, fails with a ClassCastException.
      id = R.id.setting_fenxiang_button_id;
      Button settingFenxiangButton = ViewBindings.findChildViewById(rootView, id);
      if (settingFenxiangButton == null) {
        break missingId;
      }

      id = R.id.setting_font_select_button_id;
      RelativeLayout settingFontSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (settingFontSelectButton == null) {
        break missingId;
      }

      id = R.id.setting_functionpackagedownload_button_id;
      RelativeLayout settingFunctionPackageDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (settingFunctionPackageDownloadButton == null) {
        break missingId;
      }

      id = R.id.setting_functionpackageplay_button_id;
      RelativeLayout settingFunctionPackagePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (settingFunctionPackagePlayButton == null) {
        break missingId;
      }

      id = R.id.setting_functionpackagepush_button_id;
      RelativeLayout settingFunctionPackagePushButton = ViewBindings.findChildViewById(rootView, id);
      if (settingFunctionPackagePushButton == null) {
        break missingId;
      }

      id = R.id.setting_guli_button_id;
      Button settingGuliButton = ViewBindings.findChildViewById(rootView, id);
      if (settingGuliButton == null) {
        break missingId;
      }

      id = R.id.setting_logoff_button_id;
      RelativeLayout settingLogoffButton = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoffButton == null) {
        break missingId;
      }

      id = R.id.setting_night_mode_button_id;
      RelativeLayout settingNightModeButton = ViewBindings.findChildViewById(rootView, id);
      if (settingNightModeButton == null) {
        break missingId;
      }

      id = R.id.setting_pick_background_button_id;
      RelativeLayout settingPickBackgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (settingPickBackgroundButton == null) {
        break missingId;
      }

      id = R.id.setting_privacy_button_id;
      RelativeLayout settingPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyButton == null) {
        break missingId;
      }

      id = R.id.setting_privacy_setting_button_id;
      RelativeLayout settingPrivacySettingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacySettingButton == null) {
        break missingId;
      }

      // The second ToggleButton lookup works like the night mode one, and its result is passed at
      // the matching position in the constructor call.
      id = R.id.setting_record_history_togglebutton_id;
      ToggleButton settingRecordHistoryTogglebutton = ViewBindings.findChildViewById(rootView, id);
      if (settingRecordHistoryTogglebutton == null) {
        break missingId;
      }

      // Each button and its text field are looked up back to back, so a missing text is reported
      // only after its button has been found.
      id = R.id.setting_sdk_setting_button_id;
      RelativeLayout settingSdkSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingSdkSettingButton == null) {
        break missingId;
      }

      id = R.id.setting_sdk_setting_text;
      TextView settingSdkSettingText = ViewBindings.findChildViewById(rootView, id);
      if (settingSdkSettingText == null) {
        break missingId;
      }

      id = R.id.setting_user_collect_setting_button_id;
      RelativeLayout settingUserCollectSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingUserCollectSettingButton == null) {
        break missingId;
      }

      id = R.id.setting_user_collect_setting_text;
      TextView settingUserCollectSettingText = ViewBindings.findChildViewById(rootView, id);
      if (settingUserCollectSettingText == null) {
        break missingId;
      }

      id = R.id.setting_weixin_button_id;
      RelativeLayout settingWeixinButton = ViewBindings.findChildViewById(rootView, id);
      if (settingWeixinButton == null) {
        break missingId;
      }

      id = R.id.text_about;
      TextView textAbout = ViewBindings.findChildViewById(rootView, id);
      if (textAbout == null) {
        break missingId;
      }

      id = R.id.text_logoff;
      TextView textLogoff = ViewBindings.findChildViewById(rootView, id);
      if (textLogoff == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      // This is the last lookup. Passing its null check means every earlier check also passed, so
      // all locals below are non-null.
      id = R.id.text_privacy_setting;
      TextView textPrivacySetting = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacySetting == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed. A root of another type
      // that is also missing a child therefore fails with the NullPointerException for that child,
      // not with a ClassCastException.
      return new SettingMainBinding((LinearLayout) rootView, fontSelectDetailSettingTextview,
          fontSelectSettingArrow, fontSelectSettingSelectedText, fontSelectSettingTextview,
          fontsizeDetailTitleTextview, fontsizeLargeBtn, fontsizeMediumBtn, fontsizeSmallBtn,
          fontsizeTitleTextview, functionBeianDetailTv, functionBeianTv, functionFeedbackDetailTv,
          functionFeedbackTv, functionPackageDownloadDetailTv, functionPackageDownloadTv,
          functionPackagePlayDetailTv, functionPackagePlayTv, functionPackagePushDetailTv,
          functionPackagePushTv, imageReddot, nightModeDetailSettingTextview,
          nightModeSettingTextview, nightModeTogglebutton, pickBackgroundDetailSettingTextview,
          pickBackgroundSettingArrow, pickBackgroundSettingSelectedText,
          pickBackgroundSettingTextview, recommendTv, recordHistoryDetailTv, recordHistoryTv,
          settingAboutButton, settingAppRecommendButton, settingBeianButton, settingFeedbackButton,
          settingFenxiangButton, settingFontSelectButton, settingFunctionPackageDownloadButton,
          settingFunctionPackagePlayButton, settingFunctionPackagePushButton, settingGuliButton,
          settingLogoffButton, settingNightModeButton, settingPickBackgroundButton,
          settingPrivacyButton, settingPrivacySettingButton, settingRecordHistoryTogglebutton,
          settingSdkSettingButton, settingSdkSettingText, settingUserCollectSettingButton,
          settingUserCollectSettingText, settingWeixinButton, textAbout, textLogoff, textPrivacy,
          textPrivacySetting);
    }
    // This is reached only through a break, so id still holds the value assigned just before the
    // failed check. getResourceName turns it into the full resource name in package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name. Callers that want
    // to handle a mismatched layout must catch that type, since bind declares no checked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
