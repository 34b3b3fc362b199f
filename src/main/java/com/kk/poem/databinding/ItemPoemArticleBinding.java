/*
 * Binds the item_poem_article layout and exposes its thirteen named child views: text views, image
 * views, one ImageButton, a CircleImageView, and FrameLayout and LinearLayout containers. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves each id in a fixed
 * order, and the first absent one ends the lookup with an exception naming it. Otherwise bind
 * builds a binding holding the LinearLayout root and all thirteen views.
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

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;

public final class ItemPoemArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named as a button but typed TextView, so the view under article_comment_count_btn only has to
   * be a TextView or subclass.
   */
  @NonNull
  public final TextView articleCommentCountBtn;

  @NonNull
  public final TextView articleContent;

  @NonNull
  public final TextView articleNickname;

  @NonNull
  public final CircleImageView articlePortrait;

  @NonNull
  public final ImageView articlePortraitHat;

  @NonNull
  public final FrameLayout articlePortraitLayout;

  @NonNull
  public final TextView articlePraiseCountText;

  /**
   * The only ImageButton here; a plain ImageView under article_reply_btn would make bind throw a
   * ClassCastException.
   */
  @NonNull
  public final ImageButton articleReplyBtn;

  @NonNull
  public final ImageView articleShareBtn;

  @NonNull
  public final TextView articleTime;

  @NonNull
  public final ImageView articleVipStatus;

  /**
   * Containers are bound too, so callers can reach comment_layout and nickname_layout directly,
   * along with the views inside them.
   */
  @NonNull
  public final FrameLayout commentLayout;

  @NonNull
  public final LinearLayout nicknameLayout;

  /**
   * Private, and only bind calls it, with all fourteen views already checked for null.
   */
  private ItemPoemArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleCommentCountBtn, @NonNull TextView articleContent,
      @NonNull TextView articleNickname, @NonNull CircleImageView articlePortrait,
      @NonNull ImageView articlePortraitHat, @NonNull FrameLayout articlePortraitLayout,
      @NonNull TextView articlePraiseCountText, @NonNull ImageButton articleReplyBtn,
      @NonNull ImageView articleShareBtn, @NonNull TextView articleTime,
      @NonNull ImageView articleVipStatus, @NonNull FrameLayout commentLayout,
      @NonNull LinearLayout nicknameLayout) {
    this.rootView = rootView;
    this.articleCommentCountBtn = articleCommentCountBtn;
    this.articleContent = articleContent;
    this.articleNickname = articleNickname;
    this.articlePortrait = articlePortrait;
    this.articlePortraitHat = articlePortraitHat;
    this.articlePortraitLayout = articlePortraitLayout;
    this.articlePraiseCountText = articlePraiseCountText;
    this.articleReplyBtn = articleReplyBtn;
    this.articleShareBtn = articleShareBtn;
    this.articleTime = articleTime;
    this.articleVipStatus = articleVipStatus;
    this.commentLayout = commentLayout;
    this.nicknameLayout = nicknameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-level layout params from the XML are not applied, and the caller must
    // attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. Because of this, attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_poem_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemArticleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id set.
    int id;
    // Every lookup first stores its id, so on a break, id names the view that was not found.
    missingId: {
      id = R.id.article_comment_count_btn;
      TextView articleCommentCountBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentCountBtn == null) {
        break missingId;
      }

      id = R.id.article_content;
      TextView articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      id = R.id.article_nickname;
      TextView articleNickname = ViewBindings.findChildViewById(rootView, id);
      if (articleNickname == null) {
        break missingId;
      }

      id = R.id.article_portrait;
      CircleImageView articlePortrait = ViewBindings.findChildViewById(rootView, id);
      if (articlePortrait == null) {
        break missingId;
      }

      id = R.id.article_portrait_hat;
      ImageView articlePortraitHat = ViewBindings.findChildViewById(rootView, id);
      if (articlePortraitHat == null) {
        break missingId;
      }

      id = R.id.article_portrait_layout;
      FrameLayout articlePortraitLayout = ViewBindings.findChildViewById(rootView, id);
      if (articlePortraitLayout == null) {
        break missingId;
      }

      id = R.id.article_praise_count_text;
      TextView articlePraiseCountText = ViewBindings.findChildViewById(rootView, id);
      if (articlePraiseCountText == null) {
        break missingId;
      }

      id = R.id.article_reply_btn;
      ImageButton articleReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleReplyBtn == null) {
        break missingId;
      }

      // The share button is looked up as an ImageView, while the reply button above must be an
      // ImageButton. The types checked here decide which view classes the layout may use.
      id = R.id.article_share_btn;
      ImageView articleShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleShareBtn == null) {
        break missingId;
      }

      id = R.id.article_time;
      TextView articleTime = ViewBindings.findChildViewById(rootView, id);
      if (articleTime == null) {
        break missingId;
      }

      id = R.id.article_vip_status;
      ImageView articleVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (articleVipStatus == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      FrameLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; rootView must be a LinearLayout for the
      // cast.
      return new ItemPoemArticleBinding((LinearLayout) rootView, articleCommentCountBtn,
          articleContent, articleNickname, articlePortrait, articlePortraitHat,
          articlePortraitLayout, articlePraiseCountText, articleReplyBtn, articleShareBtn,
          articleTime, articleVipStatus, commentLayout, nicknameLayout);
    }
    // Example: if nickname_layout, the last id checked, is absent, all twelve lookups before it
    // pass and the message names nickname_layout. If both article_time and nickname_layout are
    // absent, only article_time is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
