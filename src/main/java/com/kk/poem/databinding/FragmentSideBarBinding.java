/*
 * Binds the side-bar fragment layout to sixteen typed fields. The layout is a ScrollView root with
 * user-info views, a night-mode toggle and a column of menu buttons. inflate builds the tree and
 * calls bind, which looks up fifteen children by ID in a fixed order and returns the binding only
 * when every one is present. The first ID not found is turned into its resource name and thrown in
 * a NullPointerException, so a layout edit that drops or renames an ID fails at bind time rather
 * than later on a null field.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.SelectableTextButton;

public final class FragmentSideBarBinding implements ViewBinding {
  /**
   * The inflated root; the scrollView field below refers to this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SelectableTextButton chasheButton;

  @NonNull
  public final SelectableTextButton downloadButton;

  @NonNull
  public final SelectableTextButton eventButton;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final SelectableTextButton messageButton;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final SelectableTextButton nightButton;

  @NonNull
  public final ToggleButton nightToggle;

  @NonNull
  public final CircleImageView portraitImage;

  @NonNull
  public final SelectableTextButton readListButton;

  @NonNull
  public final SelectableTextButton settingButton;

  @NonNull
  public final SelectableTextButton shiciButton;

  @NonNull
  public final SelectableTextButton tishiButton;

  /**
   * Not found by ID: bind fills it with the root view itself, so it is the same ScrollView that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument list in
   * bind, because many parameters share the SelectableTextButton type and a swapped pair would
   * still compile while wiring the wrong button.
   */
  private FragmentSideBarBinding(@NonNull ScrollView rootView,
      @NonNull SelectableTextButton chasheButton, @NonNull SelectableTextButton downloadButton,
      @NonNull SelectableTextButton eventButton, @NonNull TextView fansText,
      @NonNull TextView focusText, @NonNull SelectableTextButton messageButton,
      @NonNull TextView nicknameText, @NonNull SelectableTextButton nightButton,
      @NonNull ToggleButton nightToggle, @NonNull CircleImageView portraitImage,
      @NonNull SelectableTextButton readListButton, @NonNull SelectableTextButton settingButton,
      @NonNull SelectableTextButton shiciButton, @NonNull SelectableTextButton tishiButton,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.chasheButton = chasheButton;
    this.downloadButton = downloadButton;
    this.eventButton = eventButton;
    this.fansText = fansText;
    this.focusText = focusText;
    this.messageButton = messageButton;
    this.nicknameText = nicknameText;
    this.nightButton = nightButton;
    this.nightToggle = nightToggle;
    this.portraitImage = portraitImage;
    this.readListButton = readListButton;
    this.settingButton = settingButton;
    this.shiciButton = shiciButton;
    this.tishiButton = tishiButton;
    this.scrollView = scrollView;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSideBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSideBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_side_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSideBarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each lookup sets id first, so if the search fails at side_bar_fans, the message names
    // side_bar_fans even though the three buttons before it were found. Views after the failing
    // one are never searched.
    missingId: {
      id = R.id.side_bar_chashe_btn;
      SelectableTextButton chasheButton = ViewBindings.findChildViewById(rootView, R.id.side_bar_chashe_btn);
      if (chasheButton == null) {
        break missingId;
      }
      id = R.id.side_bar_download_btn;
      SelectableTextButton downloadButton = ViewBindings.findChildViewById(rootView, R.id.side_bar_download_btn);
      if (downloadButton == null) {
        break missingId;
      }
      id = R.id.side_bar_event_btn;
      SelectableTextButton eventButton = ViewBindings.findChildViewById(rootView, R.id.side_bar_event_btn);
      if (eventButton == null) {
        break missingId;
      }
      id = R.id.side_bar_fans;
      TextView fansText = ViewBindings.findChildViewById(rootView, R.id.side_bar_fans);
      if (fansText == null) {
        break missingId;
      }
      id = R.id.side_bar_focus;
      TextView focusText = ViewBindings.findChildViewById(rootView, R.id.side_bar_focus);
      if (focusText == null) {
        break missingId;
      }
      id = R.id.side_bar_message_btn;
      SelectableTextButton messageButton = ViewBindings.findChildViewById(rootView, R.id.side_bar_message_btn);
      if (messageButton == null) {
        break missingId;
      }
      id = R.id.side_bar_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, R.id.side_bar_nickname);
      if (nicknameText == null) {
        break missingId;
      }
      id = R.id.side_bar_night_btn;
      SelectableTextButton nightButton = ViewBindings.findChildViewById(rootView, R.id.side_bar_night_btn);
      if (nightButton == null) {
        break missingId;
      }
      id = R.id.side_bar_night_togglebutton;
      ToggleButton nightToggle = ViewBindings.findChildViewById(rootView, R.id.side_bar_night_togglebutton);
      if (nightToggle == null) {
        break missingId;
      }
      id = R.id.side_bar_portrait;
      CircleImageView portraitImage = ViewBindings.findChildViewById(rootView, R.id.side_bar_portrait);
      if (portraitImage == null) {
        break missingId;
      }
      id = R.id.side_bar_read_list_btn;
      SelectableTextButton readListButton = ViewBindings.findChildViewById(rootView, R.id.side_bar_read_list_btn);
      if (readListButton == null) {
        break missingId;
      }
      id = R.id.side_bar_setting_btn;
      SelectableTextButton settingButton = ViewBindings.findChildViewById(rootView, R.id.side_bar_setting_btn);
      if (settingButton == null) {
        break missingId;
      }
      id = R.id.side_bar_shici_btn;
      SelectableTextButton shiciButton = ViewBindings.findChildViewById(rootView, R.id.side_bar_shici_btn);
      if (shiciButton == null) {
        break missingId;
      }
      id = R.id.side_bar_tishi_btn;
      SelectableTextButton tishiButton = ViewBindings.findChildViewById(rootView, R.id.side_bar_tishi_btn);
      if (tishiButton == null) {
        break missingId;
      }
      // The root is reused for this field rather than looked up. This step leaves id unchanged, so
      // a later failure still reports userinfo_layout. A root that is not a ScrollView throws
      // ClassCastException here, before the last lookup.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.userinfo_layout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, R.id.userinfo_layout);
      if (userInfoLayout == null) {
        break missingId;
      }
      // rootView and scrollView receive the same object, so both getRoot and the scrollView field
      // give the ScrollView root.
      return new FragmentSideBarBinding((ScrollView) rootView, chasheButton, downloadButton,
          eventButton, fansText, focusText, messageButton, nicknameText, nightButton, nightToggle,
          portraitImage, readListButton, settingButton, shiciButton, tishiButton, scrollView,
          userInfoLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that callers never hold a binding with an
    // absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
