/*
 * Wraps the create-group screen layout so callers get typed references to its views without
 * looking each one up themselves. An instance comes from either inflate overload, which builds the
 * view tree and passes it on to bind, or from calling bind directly on a tree that already exists.
 * bind looks up each of the sixteen required child views by id in a fixed order and constructs the
 * binding only once every one of them has been found. The fields are final, so a binding holds
 * fixed references to one view tree, and getRoot returns the LinearLayout at its top. If any child
 * is absent, binding stops with a NullPointerException naming the first id that could not be
 * found.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

/** ViewBinding 布局绑定 ac_bbs_create_group.xml（创建圈子） */
public final class AcBbsCreateGroupBinding implements ViewBinding {
  /**
   * The top of the inflated tree, private and reachable only through getRoot. bind casts the view
   * it receives to LinearLayout, so a layout whose root is of another type fails there with
   * ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final EditText bbsCreateGroupContentEdit;

  @NonNull public final ImageButton bbsCreateGroupCoverClearBtn;

  @NonNull public final TextView bbsCreateGroupCoverDesc;

  @NonNull public final ImageView bbsCreateGroupCoverImg;

  @NonNull public final ImageButton bbsCreateGroupSelectCoverBtn;

  @NonNull public final EditText bbsCreateGroupTitleEdit;

  @NonNull public final TextView contentCountWarnText;

  @NonNull public final RelativeLayout contentEditBg;

  @NonNull public final ImageView contentSeparateLine;

  @NonNull public final FrameLayout convertLayout;

  @NonNull public final Button createGroupSubmitText;

  @NonNull public final TextView createGroupTitle;

  @NonNull public final ImageView groupNameSeperateLine;

  @NonNull public final ImageButton imageBack;

  @NonNull public final TextView titleCountWarnText;

  @NonNull public final RelativeLayout titleEditBg;

  private AcBbsCreateGroupBinding(@NonNull LinearLayout rootView, @NonNull EditText 
      bbsCreateGroupContentEdit, @NonNull ImageButton bbsCreateGroupCoverClearBtn,
      @NonNull TextView bbsCreateGroupCoverDesc, @NonNull ImageView bbsCreateGroupCoverImg,
      @NonNull ImageButton bbsCreateGroupSelectCoverBtn, @NonNull EditText 
      bbsCreateGroupTitleEdit, @NonNull TextView contentCountWarnText,
      @NonNull RelativeLayout contentEditBg, @NonNull ImageView contentSeparateLine,
      @NonNull FrameLayout convertLayout, @NonNull Button createGroupSubmitText,
      @NonNull TextView createGroupTitle, @NonNull ImageView groupNameSeperateLine,
      @NonNull ImageButton imageBack, @NonNull TextView titleCountWarnText,
      @NonNull RelativeLayout titleEditBg) {
    this.rootView = rootView;
    this.bbsCreateGroupContentEdit = bbsCreateGroupContentEdit;
    this.bbsCreateGroupCoverClearBtn = bbsCreateGroupCoverClearBtn;
    this.bbsCreateGroupCoverDesc = bbsCreateGroupCoverDesc;
    this.bbsCreateGroupCoverImg = bbsCreateGroupCoverImg;
    this.bbsCreateGroupSelectCoverBtn = bbsCreateGroupSelectCoverBtn;
    this.bbsCreateGroupTitleEdit = bbsCreateGroupTitleEdit;
    this.contentCountWarnText = contentCountWarnText;
    this.contentEditBg = contentEditBg;
    this.contentSeparateLine = contentSeparateLine;
    this.convertLayout = convertLayout;
    this.createGroupSubmitText = createGroupSubmitText;
    this.createGroupTitle = createGroupTitle;
    this.groupNameSeperateLine = groupNameSeperateLine;
    this.imageBack = imageBack;
    this.titleCountWarnText = titleCountWarnText;
    this.titleEditBg = titleEditBg;
  }

  /**
   * Overrides the ViewBinding method with the narrower LinearLayout return type, so callers get
   * the concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static AcBbsCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches by hand afterwards; a given parent is still
   * used to create layout params for the root. When attachToParent is true the parent must be
   * non-null, since addView is called on it directly. Binding runs after attaching, so a missing
   * child view throws only once the root is already inside the parent.
   */
  @NonNull
  public static AcBbsCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids one after another, each lookup nested inside the success of the one
   * before it, and reuses the single id variable to record which lookup is current. For example,
   * if the first five views are found but the title edit text is absent, the walk stops with id
   * set to bbs_create_group_title_edit and falls through to the throw below, which names that id.
   * A partly filled binding is never returned.
   */
  @NonNull
  public static AcBbsCreateGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id = R.id.bbs_create_group_content_edit;
    EditText bbsCreateGroupContentEdit = ViewBindings.findChildViewById(rootView, id);
    if (bbsCreateGroupContentEdit != null) {
      id = R.id.bbs_create_group_cover_clear_btn;
      ImageButton bbsCreateGroupCoverClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateGroupCoverClearBtn != null) {
        id = R.id.bbs_create_group_cover_desc;
        TextView bbsCreateGroupCoverDesc = ViewBindings.findChildViewById(rootView, id);
        if (bbsCreateGroupCoverDesc != null) {
          id = R.id.bbs_create_group_cover_img;
          ImageView bbsCreateGroupCoverImg = ViewBindings.findChildViewById(rootView, id);
          if (bbsCreateGroupCoverImg != null) {
            id = R.id.bbs_create_group_select_cover_btn;
            ImageButton bbsCreateGroupSelectCoverBtn = ViewBindings.findChildViewById(rootView, id);
            if (bbsCreateGroupSelectCoverBtn != null) {
              id = R.id.bbs_create_group_title_edit;
              EditText bbsCreateGroupTitleEdit = ViewBindings.findChildViewById(rootView, id);
              if (bbsCreateGroupTitleEdit != null) {
                id = R.id.content_count_warn_text;
                TextView contentCountWarnText = ViewBindings.findChildViewById(rootView, id);
                if (contentCountWarnText != null) {
                  id = R.id.content_edit_bg;
                  RelativeLayout contentEditBg = ViewBindings.findChildViewById(rootView, id);
                  if (contentEditBg != null) {
                    id = R.id.content_separate_line;
                    ImageView contentSeparateLine = ViewBindings.findChildViewById(rootView, id);
                    if (contentSeparateLine != null) {
                      id = R.id.convert_layout;
                      FrameLayout convertLayout = ViewBindings.findChildViewById(rootView, id);
                      if (convertLayout != null) {
                        id = R.id.create_group_submit_text;
                        Button createGroupSubmitText = ViewBindings.findChildViewById(rootView, id);
                        if (createGroupSubmitText != null) {
                          id = R.id.create_group_title;
                          TextView createGroupTitle = ViewBindings.findChildViewById(rootView, id);
                          if (createGroupTitle != null) {
                            id = R.id.group_name_seperate_line;
                            ImageView groupNameSeperateLine = ViewBindings.findChildViewById(rootView, id);
                            if (groupNameSeperateLine != null) {
                              id = R.id.image_back;
                              ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
                              if (imageBack != null) {
                                id = R.id.title_count_warn_text;
                                TextView titleCountWarnText = ViewBindings.findChildViewById(rootView, id);
                                if (titleCountWarnText != null) {
                                  id = R.id.title_edit_bg;
                                  RelativeLayout titleEditBg = ViewBindings.findChildViewById(rootView, id);
                                  if (titleEditBg != null) {
                                    // Reached only when all sixteen lookups succeeded; the cast of
                                    // the root to LinearLayout comes last, after every child has
                                    // been found.
                                    return new AcBbsCreateGroupBinding((LinearLayout) rootView,
                                        bbsCreateGroupContentEdit, bbsCreateGroupCoverClearBtn,
                                        bbsCreateGroupCoverDesc, bbsCreateGroupCoverImg,
                                        bbsCreateGroupSelectCoverBtn, bbsCreateGroupTitleEdit,
                                        contentCountWarnText, contentEditBg, contentSeparateLine,
                                        convertLayout, createGroupSubmitText, createGroupTitle,
                                        groupNameSeperateLine, imageBack, titleCountWarnText,
                                        titleEditBg);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Turns the numeric id of the first missing view into its full resource name, so the message
    // shows a readable package:type/entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
