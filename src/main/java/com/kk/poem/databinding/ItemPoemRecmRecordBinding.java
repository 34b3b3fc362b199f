/*
 * Maps the record list-item layout onto sixteen typed view references. inflate creates the view
 * tree from the layout resource and passes its root to bind. bind checks each child id in a fixed
 * order, stops at the first one that is absent and throws with that id's resource name. When every
 * id is present, bind hands all the views to the private constructor, and getRoot returns the root
 * LinearLayout for display.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * All view fields are public and final, so callers read them directly and cannot reassign them
 * after bind has built the binding.
 */
public final class ItemPoemRecmRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMoreBtn;

  @NonNull
  public final RelativeLayout itemMoreLayout;

  /**
   * Typed only as View, so the layout element with id line_1 may be any view class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout lineGroup;

  @NonNull
  public final TextView lineGroupText;

  @NonNull
  public final FrameLayout playLayout;

  @NonNull
  public final TextView recordArticleContentText;

  @NonNull
  public final TextView recordArticleNicknameText;

  @NonNull
  public final TextView recordArticlePlayCountText;

  @NonNull
  public final TextView recordArticlePoemNameText;

  @NonNull
  public final ImageView recordArticlePortrait;

  @NonNull
  public final TextView recordArticlePraisecountText;

  @NonNull
  public final TextView recordArticleReplycountText;

  @NonNull
  public final ImageView recordPlayBtn;

  @NonNull
  public final ProgressBar recordPlayLoadingProgressbar;

  /**
   * Private: only bind calls it, after every lookup has succeeded, which is why each parameter can
   * be marked NonNull.
   */
  private ItemPoemRecmRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMoreBtn,
      @NonNull RelativeLayout itemMoreLayout, @NonNull View line1,
      @NonNull LinearLayout lineGroup, @NonNull TextView lineGroupText,
      @NonNull FrameLayout playLayout, @NonNull TextView recordArticleContentText,
      @NonNull TextView recordArticleNicknameText, @NonNull TextView recordArticlePlayCountText,
      @NonNull TextView recordArticlePoemNameText, @NonNull ImageView recordArticlePortrait,
      @NonNull TextView recordArticlePraisecountText, @NonNull TextView recordArticleReplycountText,
      @NonNull ImageView recordPlayBtn, @NonNull ProgressBar recordPlayLoadingProgressbar) {
    this.rootView = rootView;
    this.itemMoreBtn = itemMoreBtn;
    this.itemMoreLayout = itemMoreLayout;
    this.line1 = line1;
    this.lineGroup = lineGroup;
    this.lineGroupText = lineGroupText;
    this.playLayout = playLayout;
    this.recordArticleContentText = recordArticleContentText;
    this.recordArticleNicknameText = recordArticleNicknameText;
    this.recordArticlePlayCountText = recordArticlePlayCountText;
    this.recordArticlePoemNameText = recordArticlePoemNameText;
    this.recordArticlePortrait = recordArticlePortrait;
    this.recordArticlePraisecountText = recordArticlePraisecountText;
    this.recordArticleReplycountText = recordArticleReplycountText;
    this.recordPlayBtn = recordPlayBtn;
    this.recordPlayLoadingProgressbar = recordPlayLoadingProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemRecmRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form without a parent: the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemRecmRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poem_recm_record, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. The
    // root is added after inflating with attachToRoot false, so bind still receives the item's own
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemRecmRecordBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // Each lookup first stores its id, so a break leaves id on the failing view. Example: if the
    // first five views are found but play_layout is not, id stays R.id.play_layout, the message
    // ends with id/play_layout, and the nine lookups after it never run.
    missingId: {
      id = R.id.item_more_btn;
      TextView itemMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreBtn == null) {
        break missingId;
      }

      id = R.id.item_more_layout;
      RelativeLayout itemMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreLayout == null) {
        break missingId;
      }

      // With View as the target type, this lookup fails only when the id is absent, never because
      // the element's class changed.
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_group;
      LinearLayout lineGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineGroup == null) {
        break missingId;
      }

      id = R.id.line_group_text;
      TextView lineGroupText = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupText == null) {
        break missingId;
      }

      id = R.id.play_layout;
      FrameLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.record_article_content_text;
      TextView recordArticleContentText = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleContentText == null) {
        break missingId;
      }

      id = R.id.record_article_nickname_text;
      TextView recordArticleNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleNicknameText == null) {
        break missingId;
      }

      id = R.id.record_article_play_count_text;
      TextView recordArticlePlayCountText = ViewBindings.findChildViewById(rootView, id);
      if (recordArticlePlayCountText == null) {
        break missingId;
      }

      id = R.id.record_article_poem_name_text;
      TextView recordArticlePoemNameText = ViewBindings.findChildViewById(rootView, id);
      if (recordArticlePoemNameText == null) {
        break missingId;
      }

      id = R.id.record_article_portrait;
      // The assignment checks only the declared type, so any ImageView subclass in the layout is
      // accepted here.
      ImageView recordArticlePortrait = ViewBindings.findChildViewById(rootView, id);
      if (recordArticlePortrait == null) {
        break missingId;
      }

      id = R.id.record_article_praisecount_text;
      TextView recordArticlePraisecountText = ViewBindings.findChildViewById(rootView, id);
      if (recordArticlePraisecountText == null) {
        break missingId;
      }

      id = R.id.record_article_replycount_text;
      TextView recordArticleReplycountText = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleReplycountText == null) {
        break missingId;
      }

      id = R.id.record_play_btn;
      ImageView recordPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayBtn == null) {
        break missingId;
      }

      id = R.id.record_play_loading_progressbar;
      // This is the last lookup; it runs only when the fifteen before it succeeded.
      ProgressBar recordPlayLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayLoadingProgressbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type.
      return new ItemPoemRecmRecordBinding((LinearLayout) rootView, itemMoreBtn, itemMoreLayout,
          line1, lineGroup, lineGroupText, playLayout, recordArticleContentText,
          recordArticleNicknameText, recordArticlePlayCountText, recordArticlePoemNameText,
          recordArticlePortrait, recordArticlePraisecountText, recordArticleReplycountText,
          recordPlayBtn, recordPlayLoadingProgressbar);
    }
    // Reached only through a break. getResourceName turns the stored id into its
    // package:type/entry name, so the error names the layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
