/*
 * Holds typed references to the views of an item that shows three record-article entries plus an
 * inner LinearLayout. Each entry has a line layout, a play layout, content, poem name, praise
 * count and reply count text, a play button and a portrait. inflate builds the tree from
 * item_poem_record_article_vertical_page and hands its root to bind. bind looks up all 25 required
 * child IDs in a fixed order and either returns a fully populated instance or throws. Callers
 * place the tree with getRoot and fill it through the public final fields, which the private
 * constructor sets once, so an instance never changes which views it points to.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemPoemRecordArticleVerticalPageBinding implements ViewBinding {
  /**
   * The inflated root as a FrameLayout; bind casts the given view to this type, so a layout whose
   * top element is another class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The eight fields from here through firstRecordPortrait belong to the first of three entries;
   * bind finds each one by ID, and none is null once construction finishes.
   */
  @NonNull
  public final LinearLayout firstArticleLayoutLine;

  @NonNull
  public final FrameLayout firstPlayLayout;

  @NonNull
  public final TextView firstRecordArticleContentText;

  @NonNull
  public final TextView firstRecordArticlePoemNameText;

  @NonNull
  public final TextView firstRecordArticlePraisecountText;

  @NonNull
  public final TextView firstRecordArticleReplycountText;

  @NonNull
  public final ImageView firstRecordPlayBtn;

  @NonNull
  public final ImageView firstRecordPortrait;

  /**
   * A LinearLayout found by its own ID below the root; it cannot be the same object as rootView,
   * which is a FrameLayout, so the two names refer to different views.
   */
  @NonNull
  public final LinearLayout rootView2;

  /**
   * Second entry, with the same eight-view shape as the first; bind looks these up right after
   * rootView2.
   */
  @NonNull
  public final LinearLayout secondArticleLayoutLine;

  @NonNull
  public final FrameLayout secondPlayLayout;

  @NonNull
  public final TextView secondRecordArticleContentText;

  @NonNull
  public final TextView secondRecordArticlePoemNameText;

  @NonNull
  public final TextView secondRecordArticlePraisecountText;

  @NonNull
  public final TextView secondRecordArticleReplycountText;

  @NonNull
  public final ImageView secondRecordPlayBtn;

  @NonNull
  public final ImageView secondRecordPortrait;

  /**
   * Third entry, same shape again; its portrait is the last ID bind checks, so it is reported as
   * missing only when all 24 earlier lookups succeeded.
   */
  @NonNull
  public final LinearLayout thirdArticleLayoutLine;

  @NonNull
  public final FrameLayout thirdPlayLayout;

  @NonNull
  public final TextView thirdRecordArticleContentText;

  @NonNull
  public final TextView thirdRecordArticlePoemNameText;

  @NonNull
  public final TextView thirdRecordArticlePraisecountText;

  @NonNull
  public final TextView thirdRecordArticleReplycountText;

  @NonNull
  public final ImageView thirdRecordPlayBtn;

  @NonNull
  public final ImageView thirdRecordPortrait;

  /**
   * Private so that bind is the only way to build an instance, which means every argument was
   * already checked for null; the argument order in bind's call must match this list exactly,
   * since adjacent parameters share types and a swap would compile but bind the wrong view.
   */
  private ItemPoemRecordArticleVerticalPageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout firstArticleLayoutLine, @NonNull FrameLayout firstPlayLayout,
      @NonNull TextView firstRecordArticleContentText,
      @NonNull TextView firstRecordArticlePoemNameText,
      @NonNull TextView firstRecordArticlePraisecountText,
      @NonNull TextView firstRecordArticleReplycountText, @NonNull ImageView firstRecordPlayBtn,
      @NonNull ImageView firstRecordPortrait, @NonNull LinearLayout rootView2,
      @NonNull LinearLayout secondArticleLayoutLine, @NonNull FrameLayout secondPlayLayout,
      @NonNull TextView secondRecordArticleContentText,
      @NonNull TextView secondRecordArticlePoemNameText,
      @NonNull TextView secondRecordArticlePraisecountText,
      @NonNull TextView secondRecordArticleReplycountText,
      @NonNull ImageView secondRecordPlayBtn, @NonNull ImageView secondRecordPortrait,
      @NonNull LinearLayout thirdArticleLayoutLine, @NonNull FrameLayout thirdPlayLayout,
      @NonNull TextView thirdRecordArticleContentText,
      @NonNull TextView thirdRecordArticlePoemNameText,
      @NonNull TextView thirdRecordArticlePraisecountText,
      @NonNull TextView thirdRecordArticleReplycountText, @NonNull ImageView thirdRecordPlayBtn,
      @NonNull ImageView thirdRecordPortrait) {
    this.rootView = rootView;
    this.firstArticleLayoutLine = firstArticleLayoutLine;
    this.firstPlayLayout = firstPlayLayout;
    this.firstRecordArticleContentText = firstRecordArticleContentText;
    this.firstRecordArticlePoemNameText = firstRecordArticlePoemNameText;
    this.firstRecordArticlePraisecountText = firstRecordArticlePraisecountText;
    this.firstRecordArticleReplycountText = firstRecordArticleReplycountText;
    this.firstRecordPlayBtn = firstRecordPlayBtn;
    this.firstRecordPortrait = firstRecordPortrait;
    this.rootView2 = rootView2;
    this.secondArticleLayoutLine = secondArticleLayoutLine;
    this.secondPlayLayout = secondPlayLayout;
    this.secondRecordArticleContentText = secondRecordArticleContentText;
    this.secondRecordArticlePoemNameText = secondRecordArticlePoemNameText;
    this.secondRecordArticlePraisecountText = secondRecordArticlePraisecountText;
    this.secondRecordArticleReplycountText = secondRecordArticleReplycountText;
    this.secondRecordPlayBtn = secondRecordPlayBtn;
    this.secondRecordPortrait = secondRecordPortrait;
    this.thirdArticleLayoutLine = thirdArticleLayoutLine;
    this.thirdPlayLayout = thirdPlayLayout;
    this.thirdRecordArticleContentText = thirdRecordArticleContentText;
    this.thirdRecordArticlePoemNameText = thirdRecordArticlePoemNameText;
    this.thirdRecordArticlePraisecountText = thirdRecordArticlePraisecountText;
    this.thirdRecordArticleReplycountText = thirdRecordArticleReplycountText;
    this.thirdRecordPlayBtn = thirdRecordPlayBtn;
    this.thirdRecordPortrait = thirdRecordPortrait;
  }

  /**
   * Returns the same FrameLayout that bind received, typed narrowly so callers can use FrameLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the caller
   * must supply them when adding the root later.
   */
  @NonNull
  public static ItemPoemRecordArticleVerticalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the parent is dereferenced to add
   * the view.
   */
  @NonNull
  public static ItemPoemRecordArticleVerticalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, whereas true would return
    // the parent; the parent is still passed so the root gets layout params that fit that
    // container.
    View root = inflater.inflate(R.layout.item_poem_record_article_vertical_page, parent, false);
    if (attachToParent) {
      // Attaching happens here, before binding, so the view is already in the parent even if bind
      // then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps an already inflated tree to a binding and fails fast on the first required ID that is
   * absent, so no field is ever left null.
   */
  @NonNull
  public static ItemPoemRecordArticleVerticalPageBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; only reaching
    // the return inside the block avoids the exception.
    missingId: {
      id = R.id.first_article_layout_line;
      // A view with this ID but of another class passes through the generic return type and throws
      // ClassCastException at this assignment, not the missing-view exception.
      LinearLayout firstArticleLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (firstArticleLayoutLine == null) {
        break missingId;
      }

      id = R.id.first_play_layout;
      FrameLayout firstPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstPlayLayout == null) {
        break missingId;
      }

      id = R.id.first_record_article_content_text;
      TextView firstRecordArticleContentText = ViewBindings.findChildViewById(rootView, id);
      // For example, if the first entry's line and play layouts exist but its content text does
      // not, id is left at first_record_article_content_text here and the later 22 lookups never
      // run.
      if (firstRecordArticleContentText == null) {
        break missingId;
      }

      id = R.id.first_record_article_poem_name_text;
      TextView firstRecordArticlePoemNameText = ViewBindings.findChildViewById(rootView, id);
      if (firstRecordArticlePoemNameText == null) {
        break missingId;
      }

      id = R.id.first_record_article_praisecount_text;
      TextView firstRecordArticlePraisecountText = ViewBindings.findChildViewById(rootView, id);
      if (firstRecordArticlePraisecountText == null) {
        break missingId;
      }

      id = R.id.first_record_article_replycount_text;
      TextView firstRecordArticleReplycountText = ViewBindings.findChildViewById(rootView, id);
      if (firstRecordArticleReplycountText == null) {
        break missingId;
      }

      id = R.id.first_record_play_btn;
      ImageView firstRecordPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstRecordPlayBtn == null) {
        break missingId;
      }

      id = R.id.first_record_portrait;
      ImageView firstRecordPortrait = ViewBindings.findChildViewById(rootView, id);
      if (firstRecordPortrait == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Looked up between the first and second entries; this order only decides which missing ID
      // is reported first, not what gets bound.
      LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.second_article_layout_line;
      LinearLayout secondArticleLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (secondArticleLayoutLine == null) {
        break missingId;
      }

      id = R.id.second_play_layout;
      FrameLayout secondPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondPlayLayout == null) {
        break missingId;
      }

      id = R.id.second_record_article_content_text;
      TextView secondRecordArticleContentText = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordArticleContentText == null) {
        break missingId;
      }

      id = R.id.second_record_article_poem_name_text;
      TextView secondRecordArticlePoemNameText = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordArticlePoemNameText == null) {
        break missingId;
      }

      id = R.id.second_record_article_praisecount_text;
      TextView secondRecordArticlePraisecountText = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordArticlePraisecountText == null) {
        break missingId;
      }

      id = R.id.second_record_article_replycount_text;
      TextView secondRecordArticleReplycountText = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordArticleReplycountText == null) {
        break missingId;
      }

      id = R.id.second_record_play_btn;
      ImageView secondRecordPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordPlayBtn == null) {
        break missingId;
      }

      id = R.id.second_record_portrait;
      ImageView secondRecordPortrait = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordPortrait == null) {
        break missingId;
      }

      id = R.id.third_article_layout_line;
      LinearLayout thirdArticleLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdArticleLayoutLine == null) {
        break missingId;
      }

      id = R.id.third_play_layout;
      FrameLayout thirdPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlayLayout == null) {
        break missingId;
      }

      id = R.id.third_record_article_content_text;
      TextView thirdRecordArticleContentText = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecordArticleContentText == null) {
        break missingId;
      }

      id = R.id.third_record_article_poem_name_text;
      TextView thirdRecordArticlePoemNameText = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecordArticlePoemNameText == null) {
        break missingId;
      }

      id = R.id.third_record_article_praisecount_text;
      TextView thirdRecordArticlePraisecountText = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecordArticlePraisecountText == null) {
        break missingId;
      }

      id = R.id.third_record_article_replycount_text;
      TextView thirdRecordArticleReplycountText = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecordArticleReplycountText == null) {
        break missingId;
      }

      id = R.id.third_record_play_btn;
      ImageView thirdRecordPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecordPlayBtn == null) {
        break missingId;
      }

      id = R.id.third_record_portrait;
      ImageView thirdRecordPortrait = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecordPortrait == null) {
        break missingId;
      }

      // The root cast is unchecked until here, so a root that is not a FrameLayout fails only
      // after all 25 lookups have succeeded.
      return new ItemPoemRecordArticleVerticalPageBinding((FrameLayout) rootView,
          firstArticleLayoutLine, firstPlayLayout, firstRecordArticleContentText,
          firstRecordArticlePoemNameText, firstRecordArticlePraisecountText,
          firstRecordArticleReplycountText, firstRecordPlayBtn, firstRecordPortrait, rootView2,
          secondArticleLayoutLine, secondPlayLayout, secondRecordArticleContentText,
          secondRecordArticlePoemNameText, secondRecordArticlePraisecountText,
          secondRecordArticleReplycountText, secondRecordPlayBtn, secondRecordPortrait,
          thirdArticleLayoutLine, thirdPlayLayout, thirdRecordArticleContentText,
          thirdRecordArticlePoemNameText, thirdRecordArticlePraisecountText,
          thirdRecordArticleReplycountText, thirdRecordPlayBtn, thirdRecordPortrait);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so a catch block must target that type to
    // handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
