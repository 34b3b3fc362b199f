/*
 * Binds the record-slide list-item layout to eight typed child views. inflate builds the view tree
 * and passes its root to bind. bind resolves each id in turn and returns a binding only when every
 * view exists, including one of the project's own AutoAspectFrameLayout type. A missing view stops
 * the lookups and raises a NullPointerException carrying that view's resource name.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.AutoAspectFrameLayout;

/**
 * Fields are final and assigned once in the private constructor, so a binding always holds the
 * same views.
 */
public final class ItemPoemRecmRecordSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final TextView itemMoreBtn;

  @NonNull
  public final RelativeLayout itemMoreLayout;

  @NonNull
  public final LinearLayout lineGroup;

  @NonNull
  public final TextView lineGroupText;

  @NonNull
  public final ImageView recordArticleAudioBanner;

  /**
   * Declared with the project's AutoAspectFrameLayout type, so the layout element with this id
   * must be that class or a subclass of it.
   */
  @NonNull
  public final AutoAspectFrameLayout recordArticleAudioLayout;

  @NonNull
  public final RecyclerView recordArticlesRecyclerview;

  private ItemPoemRecmRecordSlideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bannerTitle, @NonNull TextView itemMoreBtn,
      @NonNull RelativeLayout itemMoreLayout, @NonNull LinearLayout lineGroup,
      @NonNull TextView lineGroupText, @NonNull ImageView recordArticleAudioBanner,
      @NonNull AutoAspectFrameLayout recordArticleAudioLayout,
      @NonNull RecyclerView recordArticlesRecyclerview) {
    this.rootView = rootView;
    this.bannerTitle = bannerTitle;
    this.itemMoreBtn = itemMoreBtn;
    this.itemMoreLayout = itemMoreLayout;
    this.lineGroup = lineGroup;
    this.lineGroupText = lineGroupText;
    this.recordArticleAudioBanner = recordArticleAudioBanner;
    this.recordArticleAudioLayout = recordArticleAudioLayout;
    this.recordArticlesRecyclerview = recordArticlesRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemRecmRecordSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemRecmRecordSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poem_recm_record_slide, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Attaching here, after inflating with attachToRoot false, keeps root pointing at the item
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemRecmRecordSlideBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // id always holds the most recent lookup's id, so a break reports the first missing view.
    // Example: if banner_title is absent, the block exits at once with id = R.id.banner_title and
    // none of the other seven views are looked up.
    missingId: {
      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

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

      id = R.id.record_article_audio_banner;
      ImageView recordArticleAudioBanner = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleAudioBanner == null) {
        break missingId;
      }

      id = R.id.record_article_audio_layout;
      // A plain FrameLayout under this id would pass the null check's lookup but fail this
      // assignment with ClassCastException.
      AutoAspectFrameLayout recordArticleAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordArticleAudioLayout == null) {
        break missingId;
      }

      id = R.id.record_articles_recyclerview;
      RecyclerView recordArticlesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recordArticlesRecyclerview == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ItemPoemRecmRecordSlideBinding((LinearLayout) rootView, bannerTitle, itemMoreBtn,
          itemMoreLayout, lineGroup, lineGroupText, recordArticleAudioBanner,
          recordArticleAudioLayout, recordArticlesRecyclerview);
    }
    // Only a break reaches this point; the resource name, ending in id/ and the entry, makes the
    // exception identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
