/*
 * Binds the new-topic layout, giving typed access to its title and content editors, their count
 * warnings, the submit button and the back button. Either inflate overload or a direct call to
 * bind ends in bind, which looks up eleven required children by id in a fixed order before
 * anything is constructed. Binding either yields a fully populated object or throws a
 * NullPointerException that names the first missing id.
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

/** ViewBinding 布局绑定 ac_bbs_create_topic.xml（发帖） */
public final class AcBbsCreateTopicBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final EditText bbsCreateTopicContentEdit;

  @NonNull public final EditText bbsCreateTopicTitleEdit;

  @NonNull public final TextView contentCountWarnText;

  @NonNull public final RelativeLayout contentEditBg;

  @NonNull public final ImageView contentSeparateLine;

  @NonNull public final Button createTopicSubmitText;

  @NonNull public final TextView createTopicTitle;

  @NonNull public final ImageButton imageBack;

  @NonNull public final TextView titleCountWarnText;

  @NonNull public final RelativeLayout titleEditBg;

  @NonNull public final ImageView titleSeperateLine;

  /**
   * Private so that bind, which has already checked every view for null, is the only way to build
   * one.
   */
  private AcBbsCreateTopicBinding(@NonNull LinearLayout rootView, @NonNull EditText
      bbsCreateTopicContentEdit, @NonNull EditText bbsCreateTopicTitleEdit,
      @NonNull TextView contentCountWarnText, @NonNull RelativeLayout contentEditBg,
      @NonNull ImageView contentSeparateLine, @NonNull Button createTopicSubmitText,
      @NonNull TextView createTopicTitle, @NonNull ImageButton imageBack,
      @NonNull TextView titleCountWarnText, @NonNull RelativeLayout titleEditBg,
      @NonNull ImageView titleSeperateLine) {
    this.rootView = rootView;
    this.bbsCreateTopicContentEdit = bbsCreateTopicContentEdit;
    this.bbsCreateTopicTitleEdit = bbsCreateTopicTitleEdit;
    this.contentCountWarnText = contentCountWarnText;
    this.contentEditBg = contentEditBg;
    this.contentSeparateLine = contentSeparateLine;
    this.createTopicSubmitText = createTopicSubmitText;
    this.createTopicTitle = createTopicTitle;
    this.imageBack = imageBack;
    this.titleCountWarnText = titleCountWarnText;
    this.titleEditBg = titleEditBg;
    this.titleSeperateLine = titleSeperateLine;
  }

  /**
   * Satisfies ViewBinding while returning the concrete LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment; the root then gets no container
   * layout params.
   */
  @NonNull
  public static AcBbsCreateTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; a non-null parent only supplies layout params,
   * and addView is called by hand when attachToParent is true, which needs a non-null parent. bind
   * runs after attaching, so a lookup failure throws with the root already added.
   */
  @NonNull
  public static AcBbsCreateTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bbs_create_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs only if the previous one succeeded, and id always holds the most recent id
   * tried. If, say, the first eight are found but title_count_warn_text is not, id is left at that
   * value and control drops to the throw at the end.
   */
  @NonNull
  public static AcBbsCreateTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id = R.id.bbs_create_topic_content_edit;
    EditText bbsCreateTopicContentEdit = ViewBindings.findChildViewById(rootView, id);
    if (bbsCreateTopicContentEdit != null) {
      id = R.id.bbs_create_topic_title_edit;
      EditText bbsCreateTopicTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateTopicTitleEdit != null) {
        id = R.id.content_count_warn_text;
        TextView contentCountWarnText = ViewBindings.findChildViewById(rootView, id);
        if (contentCountWarnText != null) {
          id = R.id.content_edit_bg;
          RelativeLayout contentEditBg = ViewBindings.findChildViewById(rootView, id);
          if (contentEditBg != null) {
            id = R.id.content_separate_line;
            ImageView contentSeparateLine = ViewBindings.findChildViewById(rootView, id);
            if (contentSeparateLine != null) {
              id = R.id.create_topic_submit_text;
              Button createTopicSubmitText = ViewBindings.findChildViewById(rootView, id);
              if (createTopicSubmitText != null) {
                id = R.id.create_topic_title;
                TextView createTopicTitle = ViewBindings.findChildViewById(rootView, id);
                if (createTopicTitle != null) {
                  id = R.id.image_back;
                  ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
                  if (imageBack != null) {
                    id = R.id.title_count_warn_text;
                    TextView titleCountWarnText = ViewBindings.findChildViewById(rootView, id);
                    if (titleCountWarnText != null) {
                      id = R.id.title_edit_bg;
                      RelativeLayout titleEditBg = ViewBindings.findChildViewById(rootView, id);
                      if (titleEditBg != null) {
                        id = R.id.title_seperate_line;
                        ImageView titleSeperateLine = ViewBindings.findChildViewById(rootView, id);
                        if (titleSeperateLine != null) {
                          // Reached only after all eleven lookups returned non-null.
                          return new AcBbsCreateTopicBinding((LinearLayout) rootView,
                              bbsCreateTopicContentEdit, bbsCreateTopicTitleEdit, contentCountWarnText,
                              contentEditBg, contentSeparateLine, createTopicSubmitText,
                              createTopicTitle, imageBack, titleCountWarnText, titleEditBg,
                              titleSeperateLine);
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
    // Resolves the failing id to its package:type/entry name so the message identifies the missing
    // view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
