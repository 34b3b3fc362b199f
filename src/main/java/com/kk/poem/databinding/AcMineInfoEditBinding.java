/*
 * Wraps one inflated screen layout in an object that holds typed references to 29 of its views
 * plus its LinearLayout root. Both inflate overloads inflate the layout, optionally attach it to a
 * parent, and then hand the root to bind. bind looks up each required id in a fixed order and
 * either builds the binding with every view found or throws. The fields are final and public, so
 * callers read views straight off an instance. Nothing is shared between instances, and a binding
 * never re-runs its lookups after construction.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and is called only from bind after all 29 lookups have succeeded.
 */
public final class AcMineInfoEditBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is typed LinearLayout because bind casts the
   * root view to that class before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bindphoneLayoutBg;

  @NonNull
  public final View bindphoneLine;

  @NonNull
  public final RelativeLayout birthLayoutBg;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView editBindPhone;

  @NonNull
  public final TextView editBirth;

  @NonNull
  public final TextView editGender;

  @NonNull
  public final TextView editKknum;

  @NonNull
  public final ImageView editMineInfoPortrait;

  @NonNull
  public final RelativeLayout editMineInfoPortraitLayout;

  @NonNull
  public final TextView editMineInfoSave;

  @NonNull
  public final TextView editMineInfoTitle;

  /**
   * The only EditText among the bound views; the other fields whose names start with edit are
   * TextViews, an ImageView, an ImageButton or a RelativeLayout.
   */
  @NonNull
  public final EditText editNickname;

  @NonNull
  public final ImageButton editNicknameClearBtn;

  @NonNull
  public final ImageButton editPortraitRightArrow;

  @NonNull
  public final TextView editSchool;

  @NonNull
  public final RelativeLayout genderLayoutBg;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final RelativeLayout kknumLayoutBg;

  @NonNull
  public final TextView kknumText;

  @NonNull
  public final View line1;

  @NonNull
  public final View lineKknum;

  /**
   * Declared as a TextView, while logoutBtn below is a Button; each is looked up under its own id,
   * logoff_btn and logout_btn.
   */
  @NonNull
  public final TextView logoffBtn;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView portraitText;

  @NonNull
  public final RelativeLayout schoolLayoutBg;

  @NonNull
  public final TextView schoolText;

  /**
   * Parameters arrive in the same order bind passes them. Many neighbours share the TextView or
   * RelativeLayout type, so swapping two arguments would still compile but would store the wrong
   * view in a field.
   */
  private AcMineInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bindphoneLayoutBg, @NonNull View bindphoneLine,
      @NonNull RelativeLayout birthLayoutBg, @NonNull TextView birthText,
      @NonNull TextView editBindPhone, @NonNull TextView editBirth, @NonNull TextView editGender,
      @NonNull TextView editKknum, @NonNull ImageView editMineInfoPortrait,
      @NonNull RelativeLayout editMineInfoPortraitLayout, @NonNull TextView editMineInfoSave,
      @NonNull TextView editMineInfoTitle, @NonNull EditText editNickname,
      @NonNull ImageButton editNicknameClearBtn, @NonNull ImageButton editPortraitRightArrow,
      @NonNull TextView editSchool, @NonNull RelativeLayout genderLayoutBg,
      @NonNull TextView genderText, @NonNull ImageButton imageBack,
      @NonNull RelativeLayout kknumLayoutBg, @NonNull TextView kknumText, @NonNull View line1,
      @NonNull View lineKknum, @NonNull TextView logoffBtn, @NonNull Button logoutBtn,
      @NonNull TextView nicknameText, @NonNull TextView portraitText,
      @NonNull RelativeLayout schoolLayoutBg, @NonNull TextView schoolText) {
    this.rootView = rootView;
    this.bindphoneLayoutBg = bindphoneLayoutBg;
    this.bindphoneLine = bindphoneLine;
    this.birthLayoutBg = birthLayoutBg;
    this.birthText = birthText;
    this.editBindPhone = editBindPhone;
    this.editBirth = editBirth;
    this.editGender = editGender;
    this.editKknum = editKknum;
    this.editMineInfoPortrait = editMineInfoPortrait;
    this.editMineInfoPortraitLayout = editMineInfoPortraitLayout;
    this.editMineInfoSave = editMineInfoSave;
    this.editMineInfoTitle = editMineInfoTitle;
    this.editNickname = editNickname;
    this.editNicknameClearBtn = editNicknameClearBtn;
    this.editPortraitRightArrow = editPortraitRightArrow;
    this.editSchool = editSchool;
    this.genderLayoutBg = genderLayoutBg;
    this.genderText = genderText;
    this.imageBack = imageBack;
    this.kknumLayoutBg = kknumLayoutBg;
    this.kknumText = kknumText;
    this.line1 = line1;
    this.lineKknum = lineKknum;
    this.logoffBtn = logoffBtn;
    this.logoutBtn = logoutBtn;
    this.nicknameText = nicknameText;
    this.portraitText = portraitText;
    this.schoolLayoutBg = schoolLayoutBg;
    this.schoolText = schoolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMineInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMineInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater would return the parent
    // instead of the new root, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.ac_mine_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind happens after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static AcMineInfoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so when a lookup returns null and the break jumps out, id
    // still names the view that failed. Lookups after the first missing view are never attempted.
    missingId: {
      id = R.id.bindphone_layout_bg;
      // The lookup result is cast to the declared type at this assignment. A view that has the
      // right id but a different class throws ClassCastException here rather than taking the
      // missing-view path.
      RelativeLayout bindphoneLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (bindphoneLayoutBg == null) {
        break missingId;
      }

      id = R.id.bindphone_line;
      View bindphoneLine = ViewBindings.findChildViewById(rootView, id);
      if (bindphoneLine == null) {
        break missingId;
      }

      id = R.id.birth_layout_bg;
      RelativeLayout birthLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (birthLayoutBg == null) {
        break missingId;
      }

      id = R.id.birth_text;
      TextView birthText = ViewBindings.findChildViewById(rootView, id);
      if (birthText == null) {
        break missingId;
      }

      id = R.id.edit_bind_phone;
      TextView editBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (editBindPhone == null) {
        break missingId;
      }

      id = R.id.edit_birth;
      TextView editBirth = ViewBindings.findChildViewById(rootView, id);
      if (editBirth == null) {
        break missingId;
      }

      id = R.id.edit_gender;
      TextView editGender = ViewBindings.findChildViewById(rootView, id);
      if (editGender == null) {
        break missingId;
      }

      id = R.id.edit_kknum;
      TextView editKknum = ViewBindings.findChildViewById(rootView, id);
      if (editKknum == null) {
        break missingId;
      }

      id = R.id.edit_mine_info_portrait;
      ImageView editMineInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (editMineInfoPortrait == null) {
        break missingId;
      }

      id = R.id.edit_mine_info_portrait_layout;
      RelativeLayout editMineInfoPortraitLayout = ViewBindings.findChildViewById(rootView, id);
      if (editMineInfoPortraitLayout == null) {
        break missingId;
      }

      id = R.id.edit_mine_info_save;
      TextView editMineInfoSave = ViewBindings.findChildViewById(rootView, id);
      if (editMineInfoSave == null) {
        break missingId;
      }

      id = R.id.edit_mine_info_title;
      TextView editMineInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (editMineInfoTitle == null) {
        break missingId;
      }

      id = R.id.edit_nickname;
      EditText editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.edit_nickname_clear_btn;
      ImageButton editNicknameClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (editNicknameClearBtn == null) {
        break missingId;
      }

      id = R.id.edit_portrait_right_arrow;
      ImageButton editPortraitRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (editPortraitRightArrow == null) {
        break missingId;
      }

      id = R.id.edit_school;
      TextView editSchool = ViewBindings.findChildViewById(rootView, id);
      if (editSchool == null) {
        break missingId;
      }

      id = R.id.gender_layout_bg;
      RelativeLayout genderLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (genderLayoutBg == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.kknum_layout_bg;
      RelativeLayout kknumLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (kknumLayoutBg == null) {
        break missingId;
      }

      id = R.id.kknum_text;
      TextView kknumText = ViewBindings.findChildViewById(rootView, id);
      if (kknumText == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_kknum;
      View lineKknum = ViewBindings.findChildViewById(rootView, id);
      if (lineKknum == null) {
        break missingId;
      }

      id = R.id.logoff_btn;
      TextView logoffBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoffBtn == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.portrait_text;
      TextView portraitText = ViewBindings.findChildViewById(rootView, id);
      if (portraitText == null) {
        break missingId;
      }

      id = R.id.school_layout_bg;
      RelativeLayout schoolLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (schoolLayoutBg == null) {
        break missingId;
      }

      id = R.id.school_text;
      TextView schoolText = ViewBindings.findChildViewById(rootView, id);
      if (schoolText == null) {
        break missingId;
      }

      // Reached only when all 29 views were found. If rootView is not a LinearLayout, the cast
      // throws ClassCastException.
      return new AcMineInfoEditBinding((LinearLayout) rootView, bindphoneLayoutBg, bindphoneLine,
          birthLayoutBg, birthText, editBindPhone, editBirth, editGender, editKknum,
          editMineInfoPortrait, editMineInfoPortraitLayout, editMineInfoSave, editMineInfoTitle,
          editNickname, editNicknameClearBtn, editPortraitRightArrow, editSchool, genderLayoutBg,
          genderText, imageBack, kknumLayoutBg, kknumText, line1, lineKknum, logoffBtn, logoutBtn,
          nicknameText, portraitText, schoolLayoutBg, schoolText);
    }
    // Example: if edit_birth is absent, the six lookups before it succeed, id holds
    // R.id.edit_birth, and getResourceName yields a name ending in id/edit_birth for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller gets either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
